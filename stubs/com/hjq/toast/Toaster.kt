// Stands in for Toaster (com.hjq.toast, getActivity/Toaster), which no registry here serves:
// the set-up calls the app makes (application, custom toast layout, gravity) and show/showLong.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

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

    /** Shows [text] briefly, in the layout and at the gravity set up; empty text shows nothing. */
    @JvmStatic
    fun show(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        // Before init, this stub shows nothing; Toaster itself throws IllegalStateException when
        // it has not been initialized.
        val app = application ?: return
        if (text.isNullOrEmpty()) return
        val showIt = Runnable {
            val toast = Toast.makeText(app, text, duration)
            if (layoutId != 0) {
                val view = LayoutInflater.from(app).inflate(layoutId, null)
                view.findViewById<TextView>(android.R.id.message)?.text = text
                @Suppress("DEPRECATION")
                toast.view = view
            }
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) showIt.run() else Handler(Looper.getMainLooper()).post(showIt)
    }
}
