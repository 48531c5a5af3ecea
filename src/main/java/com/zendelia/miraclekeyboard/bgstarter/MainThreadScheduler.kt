package com.zendelia.miraclekeyboard.bgstarter

import android.os.Handler
import android.os.Looper

object MainThreadScheduler {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun runDelayed(delayMillis: Long, callback: () -> Unit) {
        mainHandler.postDelayed({
            callback.invoke()
        }, delayMillis)
    }
}
