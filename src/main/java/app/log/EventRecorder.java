/*
 * Callbacks keyed by a long event id and an event name for recording, removal and update.
 * Parameters may be null, and removal carries none.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventRecorder {
    void onRecord(long eventId, @NonNull String event, @Nullable JSONObject params);

    void onRemove(long eventId, @NonNull String event);

    void onUpdate(long eventId, @NonNull String event, @Nullable JSONObject params);
}
