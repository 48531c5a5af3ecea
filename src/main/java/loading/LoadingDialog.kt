/*
 * Shows a spinner-only dialog over an activity that the user cannot cancel. The dialog is built on
 * first show, and both calls check isShowing, so either may be called again without effect.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A progress spinner over [activity] while a request runs; not cancelable by the user. */
class LoadingDialog(private val activity: Activity) {

    private val dialog: Dialog by lazy {
        Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            // A transparent background leaves only the spinner visible, without the dialog's
            // frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    fun show() {
        if (activity.isFinishing || activity.isDestroyed || dialog.isShowing) return
        dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
