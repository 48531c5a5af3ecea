/*
 * Empty final class; despite the name it holds no entries.
 */
package com.zendelia.miraclekeyboard.ui.activity;

public final class ActivityRegistry {
}
