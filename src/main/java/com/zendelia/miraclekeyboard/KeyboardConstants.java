/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.zendelia.miraclekeyboard;

public final class KeyboardConstants {
}
