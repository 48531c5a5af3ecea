package com.zendelia.miraclekeyboard.http;

import org.jetbrains.annotations.NotNull;

public final class HttpConstants {

    /**
     * 不加密 Header Key
     */
    @NotNull

    public static final String NO_ENCRYPT_HEADER = "no_encrypt";

    @NotNull
    public static final HttpConstants INSTANCE = new HttpConstants();
}
