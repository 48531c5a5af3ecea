/*
 * Notified at page start, resume and end, each time with optional parameters.
 */
package app.log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface PageEventListener {
    void onPageStart(@Nullable JSONObject params);
    void onPageResume(@Nullable JSONObject params);
    void onPageEnd(@Nullable JSONObject params);
}
