/*
 * Gathers one-off helpers around the input method. They keep a SharedPreferences-backed flag for
 * the floating picker, test whether this app's keyboard is active, and fire system actions such as
 * opening the input method picker or simulating a back press. Each call stands alone and needs no
 * setup, except that the Utils-based checks rely on the app context from Utils.getApp().
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.utils.SpUtils

object InputMethodHelper {
    const val INPUT_PICKER_KEY = "float_show_input_picker"
    /**
     * Sends DOWN then UP so the activity sees a complete back press. A null activity makes this do
     * nothing.
     */
    fun sendBackKey(activity: Activity?) {
        activity?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    fun isInputPickerEnabled(): Boolean {
        // Returns true when the flag was never stored.
        return SpUtils.getBoolean(INPUT_PICKER_KEY, true)
    }

    /**
     * Finds the current keyboard by picking the first enabled input method whose enabled subtypes,
     * implicit ones included, contain the current subtype. If none matches, the id is null and the
     * result is false. Otherwise the id must equal the fixed component name exactly.
     */
    fun isFastInputCurrent(context: Context): Boolean {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentInputMethodSubtype = inputMethodManager.currentInputMethodSubtype

        val inputMethodList = inputMethodManager.enabledInputMethodList
        val myInputMethod = inputMethodList.find {
            val subtypeList =
                inputMethodManager.getEnabledInputMethodSubtypeList(it, /* allowsImplicitlySelected */
                    true
                )
            subtypeList.contains(currentInputMethodSubtype)
        }?.id

        println("Current Input Method ID: $myInputMethod")
        return myInputMethod == "com.zendelia.funlife.qjjp/com.zendelia.miraclekeyboard.inputmethod.FastInputIME"
    }

    fun isDefaultInputMethod(): Boolean {
        // This matches on package name only. An unset setting means no default input method.
        return Settings.Secure.getString(
            Utils.getApp().contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )?.contains(
            Utils.getApp().packageName,
        ) == true
    }

    fun setInputPickerEnabled(enabled: Boolean) {
        SpUtils.putBoolean(INPUT_PICKER_KEY, enabled)

    }

    /**
     * Does nothing when the context is null or has no InputMethodManager.
     */
    fun showInputPicker(context: Context?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showInputMethodPicker()
    }
}
