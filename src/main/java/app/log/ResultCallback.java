/*
 * Delivers a non-null Result2 whose single nullable string is fixed at construction. Its
 * annotation allows onResult to run on any thread.
 */
package app.log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback {
    final class Result2 {
        @Nullable public final String value;

        public Result2(@Nullable String value) {
            this.value = value;
        }
    }

    @AnyThread
    void onResult(@NonNull Result2 result);
}
