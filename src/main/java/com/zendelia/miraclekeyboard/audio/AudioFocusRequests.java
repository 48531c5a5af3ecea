package com.zendelia.miraclekeyboard.audio;

import android.media.AudioFocusRequest;

public final class AudioFocusRequests {
    /**
     * Creates a new {@code AudioFocusRequest.Builder} for the given focus gain.
     */
    public static AudioFocusRequest.Builder createFocusRequestBuilder(int stream) {
        // Despite the parameter's name, the value is the focus gain. The builder rejects anything
        // that is not a valid AUDIOFOCUS_GAIN constant by throwing IllegalArgumentException.
        return new AudioFocusRequest.Builder(stream);
    }
}
