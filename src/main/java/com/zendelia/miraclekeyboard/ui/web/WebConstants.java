/*
 * Holds the string keys shared by the web-page code: title, url and a close event name, plus a
 * singleton INSTANCE.
 */
package com.zendelia.miraclekeyboard.ui.web;

import org.jetbrains.annotations.NotNull;

public final class WebConstants {
    @NotNull
    public static final String TITLE = "title";
    @NotNull
    public static final String URL = "url";
    @NotNull
    public static final String CLOSE_WEB_EVENT = "close_web_event";
    @NotNull
    public static final WebConstants INSTANCE = new WebConstants();
}
