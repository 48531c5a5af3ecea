/*
 * Shows a full-screen dialog that cannot be cancelled and asks whether to give up logging in. It
 * runs the caller's give-up or go-login callback, and reports the page show and each button click
 * to StatisticsReporter under "loginInterceptPage" with the given sourceType and sourceId.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.GiveUpLoginLayoutBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter

class GiveUpLoginDialog(
    mContext: Context,
    private val cancel: () -> Unit = {},
    private val confirmCallback: (() -> Unit)? = {},
    private val sourceType: Int = 0,
    private val sourceId: Int = 0,
) : Dialog(mContext, R.style.BaseDialogTheme) {

    // Clears the decor view padding and sets the window to the full screen width and height from
    // ScreenUtils, so the layout covers the whole display.
    private fun adjustFullScreen() {
        val mWindow = this.window
        mWindow?.decorView?.setPadding(0, 0, 0, 0)
        val mWLP = mWindow?.attributes
        mWLP?.width = ScreenUtils.getScreenWidth()
        mWLP?.height = ScreenUtils.getScreenHeight()
        mWindow?.attributes = mWLP
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so the two buttons are the
        // only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        adjustFullScreen()

        var binding = GiveUpLoginLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvGiveUp.setOnDebouncedClick {
            dismiss()
            cancel.invoke()
            // The two click reports differ only in the third argument: 1 for giving up and 0 for
            // going to login.
            StatisticsReporter.reportPageClick("loginInterceptPage", sourceType, 1, sourceId)
        }
        binding.tvGoLogin.setOnDebouncedClick {
            dismiss()
            confirmCallback?.invoke()
            StatisticsReporter.reportPageClick("loginInterceptPage", sourceType, 0, sourceId)
        }
        StatisticsReporter.reportPageShow("loginInterceptPage", sourceType, sourceId)
    }


}
