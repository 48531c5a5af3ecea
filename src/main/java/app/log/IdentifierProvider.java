/*
 * Supplies two optional identifier strings, each of which may be null.
 */
package app.log;

import androidx.annotation.Nullable;

public interface IdentifierProvider {
    @Nullable
    String getOaid();
    @Nullable
    String getVaid();
}
