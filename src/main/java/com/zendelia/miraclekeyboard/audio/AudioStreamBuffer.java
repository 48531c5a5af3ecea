/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.zendelia.miraclekeyboard.audio;

public final class AudioStreamBuffer {
}
