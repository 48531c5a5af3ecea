// Stands in for Toaster (com.hjq.toast, getActivity/Toaster), which no registry here serves:
// the set-up calls the app makes (application, custom toast layout, gravity).
package com.hjq.toast

import android.app.Application
import android.view.Gravity

object Toaster {
    var application: Application? = null
        private set
    var layoutId: Int = 0
        private set
    var gravity: Int = Gravity.BOTTOM
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** Layout that toasts are shown in. */
    @JvmStatic
    fun setView(layoutId: Int) {
        this.layoutId = layoutId
    }

    @JvmStatic
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }
}
