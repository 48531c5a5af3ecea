/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.zendelia.miraclekeyboard.ui;

public final class UiPlaceholder {
}
