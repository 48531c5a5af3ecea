/*
 * Ties EditText input to the floating window controller: a touch or direct call first prepares the
 * controller for input, then asks the input method to show the keyboard after a short delay.
 */
package app.floatwindow2

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager

object KeyboardUtils {
    @JvmStatic
    fun dismissFloatWindow() {
        FloatWindowManager.getInstanceLazy().controller.dismiss()
    }

    private fun onEditTouch(
        editText: EditText,
        @Suppress("UNUSED_PARAMETER") view: View,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            showKeyboard(editText)
        }
        // Returning false leaves the touch to the EditText's own handling, so focus and cursor
        // placement still happen.
        return false
    }

    @JvmStatic
    fun showKeyboard(editText: EditText) {
        FloatWindowManager.getInstanceLazy().controller.prepareInput()
        // The keyboard request runs 100 ms later, after prepareInput has returned.
        editText.postDelayed({ showSoftInput(editText) }, 100L)
    }

    private fun showSoftInput(editText: EditText) {
        val imm =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener(editText: EditText) {
        // Replaces any touch listener the EditText already had.
        editText.setOnTouchListener { view, event -> onEditTouch(editText, view, event) }
    }
}
