/*
 * Runs the app's keyboard as an input method service and hands view building, input type and data
 * resets to an ImeDelegate created in onCreate. onCreate must run before the other callbacks,
 * because they all use that lateinit delegate. The input view is built once and reused on later
 * requests. A shown flag lets the delegate's dismiss run once per showing of the window, and
 * hiding the window resets delegate data and stops audio.
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.content.res.Configuration
import android.content.res.Resources
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.miraclekeyboard.audio.AudioPlayer
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.InputDelegateImpl
import config.AppConfigStore
import me.jessyan.autosize.AutoSizeCompat

class FastInputIME : InputMethodService() {

    private lateinit var imeServiceDelegate: ImeDelegate
    private var inputView: View? = null
    /**
     * In portrait on the main thread, AutoSizeCompat first rewrites the global density of these
     * resources, so views inflated for the keyboard use the adapted density. In landscape or on
     * other threads the resources are returned unchanged.
     */
    override fun getResources(): Resources {
        if (ScreenUtils.isPortrait() && Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

    /**
     * Any configuration change, such as rotation, hides the keyboard window and resets the
     * delegate's input type to 0 before the superclass handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        hideWindow()
        requestHideSelf(0)
        LogUtils.e("inputWindow onConfigurationChanged ${newConfig.orientation}")
        imeServiceDelegate.setInputType(0)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        imeServiceDelegate = InputDelegateImpl(this)
    }

    override fun onStartInput(info: EditorInfo?, restarting: Boolean) {
        super.onStartInput(info, restarting)
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
    }

    /**
     * The first call builds the view through the delegate and caches it. Later calls detach the
     * cached view from its old parent so the framework can attach it again, since a view can have
     * only one parent. Errors in either branch are swallowed by runCatching.
     */
    override fun onCreateInputView(): View {
        runCatching {
            when {
                inputView == null -> {
                    LogUtils.e("inputWindow onCreateInputView null")
                    inputView = imeServiceDelegate.initView()
                }

                else -> {
                    (inputView?.parent as? ViewGroup)?.removeView(inputView)
                    LogUtils.e("inputWindow onCreateInputView removeView")
                }
            }
        }
        imeServiceDelegate.setInputType(0)
        return inputView as View

    }

    override fun onWindowShown() {
        super.onWindowShown()
        // Only the first onWindowShown after a hide calls dismiss, because onWindowHidden clears
        // this flag.
        if (!inputWindowShown) {
            LogUtils.e("inputWindow shown")
            imeServiceDelegate.dismiss()
            inputWindowShown = true
        }
    }

    private var inputWindowShown = false
    override fun onWindowHidden() {
        // Marks the window as hidden in AppConfigStore, clears the shown flag so the next show
        // dismisses again, reinitialises delegate data and stops any playing audio.
        AppConfigStore.setWindowShown(false)
        super.onWindowHidden()
        LogUtils.e("inputWindow onWindowHidden")
        inputWindowShown = false
        imeServiceDelegate.initData()
        AudioPlayer.instance.stop()
    }


}
