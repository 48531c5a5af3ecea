/*
 * Receives event records, page events, custom events, property changes and session events. Only
 * onEventRecord may throw JSONException. The event name and the page payload may be null; every
 * other string and the session object are non-null.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventSendCallback {
    void onEventRecord(boolean isBackground, @Nullable String event, @NonNull String abSdkVersion, @NonNull String recordType, @NonNull String taskId, @NonNull String applog_app_id, @NonNull String tea_app_id
    ) throws JSONException;

    void onPageEvent(boolean fromBackground, @Nullable JSONObject event);

    void onCustomEvent(@NonNull String category, @NonNull String tag, @NonNull String label);

    void onPropertyChange(@NonNull String param, @NonNull String value);

    void onSessionEvent(boolean startBackground, @NonNull JSONObject session);
}
