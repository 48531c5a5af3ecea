/*
 * Receives plain events with optional parameters, and timed events described by a queue, a value,
 * two long ids and an extra value.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventSender {
    void onEvent(@NonNull String event, @Nullable JSONObject params);
    void onTimedEvent(@NonNull String logTypeEvent, @NonNull String queue, String value, long id, long statId, String extValue);
}
