/*
 * Supplies extra request headers for the given request parameters; it may return null.
 */
package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public interface HeaderProvider {
    @Nullable
    HashMap<String,String> provideHeaders(@NonNull RequestParams requestParams);
}
