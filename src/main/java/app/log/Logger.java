/*
 * Receives a log message together with an optional throwable.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
    void log(@NonNull String msg, @Nullable Throwable e);
}
