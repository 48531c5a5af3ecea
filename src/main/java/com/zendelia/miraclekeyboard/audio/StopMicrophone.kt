/*
 * A reusable callback that clears the shared AppConfigStore recording flag.
 */
package com.zendelia.miraclekeyboard.audio

import config.AiPageConfig
import config.AppConfigStore

object StopMicrophone:()->Unit{
    override fun invoke() {
        AppConfigStore.isRecording = false
    }
}
