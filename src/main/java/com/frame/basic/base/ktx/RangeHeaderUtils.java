/*
 * Builds an open-ended HTTP Range value; for example, 1024 gives "bytes=1024-".
 */
package com.frame.basic.base.ktx;

import org.jetbrains.annotations.NotNull;

public final class RangeHeaderUtils {
    public static final @NotNull String rangeHeader(long currentSize) {
        return "bytes=" + currentSize + '-';
    }
}
