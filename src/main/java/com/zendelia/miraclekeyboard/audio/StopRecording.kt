package com.zendelia.miraclekeyboard.audio

import q8.AiPageConfig

/**
 * Same effect as StopMicrophone: just clears the shared recording flag.
 */
object StopRecording:()->Unit{
    override fun invoke() {
        AiPageConfig.store.isRecording=false
    }
}
