/*
 * Shows a full-screen dialog that cannot be cancelled and asks whether to give up logging in. The
 * give-up button runs cancel and the go-login button runs confirm, each after dismissing the
 * dialog. fullScreen is called inside onCreate before the content view is set, and sizes the
 * window to the screen.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.GiveUpLoginLayoutBinding

/**
 * 功能描述：放弃登录dialog
 */
class LoginBackInterceptDialog(
    mContext: Context,
    private val cancel: () -> Unit,
    private val confirm: (() -> Unit)?,
) : Dialog(mContext, R.style.BaseDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This must run after super.onCreate, because the window and its attributes are used here.
        fullScreen()
        val viewBinding =
            GiveUpLoginLayoutBinding.inflate(layoutInflater).apply {
                setContentView(root)
                tvGiveUp.setOnDebouncedClick {
                    dismiss()
                    cancel.invoke()
                }
                tvGoLogin.setOnDebouncedClick {
                    dismiss()
                    confirm?.invoke()
                }
            }
    }

    private fun fullScreen() {
        // Clearing the decor padding lets the content reach the window edges instead of sitting
        // inside the theme's insets.
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth()
        lp?.height = ScreenUtils.getScreenHeight()
        // The modified attributes are assigned back to the window so that the new width and height
        // take effect.
        window?.attributes = lp
    }
}
