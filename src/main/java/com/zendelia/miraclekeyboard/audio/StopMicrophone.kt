package com.zendelia.miraclekeyboard.audio

import q8.AiPageConfig

/**
 * Callable used as a stop action; only clears the shared recording flag.
 */
object StopMicrophone:()->Unit{
    override fun invoke() {
        AiPageConfig.store.isRecording = false
    }
}
