/*
 * Process-wide holder that lazily creates one FloatWindowImpl and exposes it as the FloatWindowApi
 * controller. init attaches the application to that same instance.
 */
package com.zendelia.miraclekeyboard.floatwindow

import api.FloatWindowApi
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.floatwindow.interfaces.FloatWindowImpl

class FloatWindowManager {

    companion object {
        private val instanceLazy by lazy { FloatWindowManager() }

        fun getInstance() = instanceLazy
    }

    private val impl by lazy { FloatWindowImpl() }

    val controller: FloatWindowApi get() = impl

    fun init(application: Application) {
        impl.attachApplication(application)
    }
}
