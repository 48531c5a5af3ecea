/*
 * Empty final class; it declares no members of any kind.
 */
package com.zendelia.miraclekeyboard.ui.activity;

public final class ActivityPlaceholder {
}
