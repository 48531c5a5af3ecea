/*
 * Same effect as StopMicrophone: invoking it sets AppConfigStore.isRecording to false.
 */
package com.zendelia.miraclekeyboard.audio

import config.AiPageConfig
import config.AppConfigStore

object StopRecording:()->Unit{
    override fun invoke() {
        AppConfigStore.isRecording=false
    }
}
