package toast

import com.hjq.toast.Toaster

/** The app's toast: shows the text through Toaster (set up in Application.initToaster). */
object ToastUtils {

    /**
     * JvmStatic lets Java call ToastUtils.show without going through INSTANCE.
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        Toaster.show(text)
    }

    /** [long] shows it for the long duration. */
    @JvmStatic
    fun show(text: CharSequence?, long: Boolean) {
        // With long false this is the same as show(text).
        if (long) Toaster.showLong(text) else Toaster.show(text)
    }
}
