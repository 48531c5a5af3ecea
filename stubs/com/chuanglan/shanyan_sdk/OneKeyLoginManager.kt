// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk): there is no carrier
// sign-in here, so getting the phone info and opening the auth page report failure and the app's
// own fallback (sign-in by verification code) runs.
package com.chuanglan.shanyan_sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.CheckBox
import com.chuanglan.shanyan_sdk.listener.ActionListener
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

class OneKeyLoginManager private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var actionListener: ActionListener? = null

    /**
     * Always reports failure on the main thread in this stub; the Shanyan SDK asks the carrier for
     * the phone number first.
     */
    fun getPhoneInfo(listener: GetPhoneInfoListener) {
        mainHandler.post { listener.onResult(FAILED, UNAVAILABLE) }
    }

    /** No carrier: its agreement has no name and no address. */
    fun getOperatorInfo(context: Context): String = """{"operatorType":"","protocolName":"","protocolUrl":""}"""

    fun setAuthThemeConfig(portraitConfig: ShanYanUIConfig, landscapeConfig: ShanYanUIConfig?) {}

    fun openLoginAuth(isFinish: Boolean, openListener: OpenLoginAuthListener, loginListener: OneKeyLoginListener) {
        mainHandler.post { openListener.onResult(FAILED, UNAVAILABLE) }
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    fun setCheckBoxValue(checked: Boolean) {}

    fun performLoginClick() {}

    fun finishAuthActivity() {}

    fun setLoadingVisibility(visible: Boolean) {}

    /** The auth page's agreement box; the auth page never opens here. */
    val privacyCheckBox: CheckBox
        get() = throw IllegalStateException("no one-key auth page is open")

    companion object {
        private const val FAILED = 1023
        private const val UNAVAILABLE = "one-key sign-in is not available"
        private val instance = OneKeyLoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
