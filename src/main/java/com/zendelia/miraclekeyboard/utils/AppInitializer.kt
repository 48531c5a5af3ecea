package com.zendelia.miraclekeyboard.utils

import android.app.Application
import com.zendelia.miraclekeyboard.push.PushHelper

/** The SDKs that may start only once the user has agreed to the protocol. */
object AppInitializer {
    fun initAppSdks(application: Application) {
        PushHelper.init(application)
    }
}
