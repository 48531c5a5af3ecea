/*
 * Receives a measured duration, a timeout notice, or completion with optional parameters.
 */
package app.log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface DurationCallback {
    void onDuration(long duration);
    void onTimeout();
    void onComplete(@Nullable JSONObject params);
}
