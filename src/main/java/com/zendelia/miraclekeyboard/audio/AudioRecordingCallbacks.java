/*
 * Casts an arbitrary object to AudioManager.AudioRecordingCallback, throwing ClassCastException
 * when the object is of another type.
 */
package com.zendelia.miraclekeyboard.audio;

import android.media.AudioManager;

public final class AudioRecordingCallbacks {
    public static AudioManager.AudioRecordingCallback asRecordingCallback(Object recordingCallback) {
        return (AudioManager.AudioRecordingCallback) recordingCallback;
    }
}
