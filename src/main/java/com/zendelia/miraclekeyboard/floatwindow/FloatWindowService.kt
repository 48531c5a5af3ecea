package com.zendelia.miraclekeyboard.floatwindow

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.zendelia.miraclekeyboard.Application

/**
 * The bound service that holds the floating window. Binding it (FloatWindowImpl.bindFloatService)
 * creates the window controller; its init adds the overlay.
 */
class FloatWindowService : Service() {

    private var viewHelper: ViewHelper? = null

    inner class FloatWindowBinder : Binder() {
        fun getService(): FloatWindowService = this@FloatWindowService
    }

    private val binder = FloatWindowBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Creates the controller on the first call and hands back that same one on every later call
     * until onDestroy clears it.
     */
    fun getFloatWindowInstance(): ViewHelper? {
        if (viewHelper == null) {
            viewHelper = ViewHelper(application as Application)
        }
        return viewHelper
    }

    override fun onDestroy() {
        // The controller is destroyed before the field is cleared, so its overlay and observers go
        // with it. A later call then builds a fresh one.
        viewHelper?.destroy()
        viewHelper = null
        super.onDestroy()
    }
}
