/*
 * Drives sign-in from the launched main screen against the local BackendServer, using Screen to
 * tap views by name and list showing dialogs. startMain fixes the order each test depends on: the
 * backend runs, Screen is reset, the application exists, the protocol and AI-page flags are in
 * SpUtils, and only then is the app launched and the home offer closed. Each test therefore starts
 * signed out on the home tab. Success is read in two places: the token stored under "token_user"
 * and the visibility of the main screen's no_login view.
 */
package com.zendelia.miraclekeyboard.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.wxapi.WXEntryActivity
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.ui.login.WeChatLoginDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in from the main screen: the login tap, the fallback from one-key to the verification-code
 * dialog, sign-in by code and by WeChat's answer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {

    /**
     * Full class name as Screen.dialogNames reports it. Tests compare it by equality, while the
     * WeChat dialog is matched by suffix.
     */
    private val verifyDialog = "com.zendelia.miraclekeyboard.ui.login.VerifyCodeLoginDialog"

    /**
     * Taken from Screen.current right after launch. Tests use its fragment manager to show dialogs
     * and its no_login view to read the signed-in state.
     */
    private lateinit var main: FragmentActivity

    @Before
    fun startMain() {
        // Started before launch, since startMain expects the home offer (iv_close) on screen once
        // the app is up.
        BackendServer.startForApp()
        Screen.reset()
        // The result is dropped; the call only makes the lazily loaded application exist before
        // SpUtils is written.
        RuntimeEnvironment.getApplication()
        SpUtils.putBoolean("protocol_agree", true)
        // the AI page was seen before, so the main screen opens on the home tab whatever ran first
        SpUtils.putBoolean("visitAiPage", true)
        // Launch comes after both flags are stored, so the main screen reads them when it opens.
        Screen.launch()
        main = Screen.current as FragmentActivity
        // the home page's offer (the stand-in's activity package) comes up first: close it
        assertTrue("iv_close on screen", Screen.tap("iv_close"))
    }

    /**
     * The empty default makes "no token stored" read as "", the signed-out value the tests compare
     * against.
     */
    private fun token() = SpUtils.getString("token_user", "")

    private fun type(id: Int, text: String) {
        // Only the topmost dialog is searched, so the field must belong to the dialog showing
        // last.
        Screen.dialogs().last().findViewById<EditText>(id).setText(text)
        // Settling lets reactions to the text run before the next assertion. Entering the code is
        // enough to sign in, as the test below shows.
        Screen.settle()
    }

    @Test
    fun loginTapFallsBackToCodeSignInWhichStoresTheToken() {
        assertEquals("", token())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_login).visibility)
        // Screen.tap answers whether a view of that name was found on screen, so a missing view
        // fails here.
        assertTrue(Screen.tap("login_bg"))
        // no WeChat here, one-key sign-in cannot open: the verification-code dialog shows
        assertEquals(listOf(verifyDialog), Screen.dialogNames())

        val phone = "13800138000"
        type(R.id.et_phone, phone)
        assertTrue(Screen.tap("btn_getCode"))
        // The backend keeps the code it issued per number; a number it never sent a code to gives
        // null.
        val code = BackendServer.shared().smsCode(phone)
        assertNotNull(code)
        // No confirm tap follows: typing the code alone completes sign-in, which the token check
        // right after relies on.
        type(R.id.vcv_et_verification, code)

        assertTrue(token().isNotEmpty())
        assertTrue(Screen.dialogNames().isEmpty())
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_login).visibility)
    }

    @Test
    fun emptyOrShortPhoneIsRefusedWithAToast() {
        assertTrue(Screen.tap("login_bg"))
        // Tried first with the field empty, then with "138". The toast is reset in between, so the
        // second assertion cannot pass on the first toast.
        assertTrue(Screen.tap("btn_getCode"))
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        type(R.id.et_phone, "138")
        ShadowToast.reset()
        assertTrue(Screen.tap("btn_getCode"))
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // Null shows no code request for "138" reached the backend.
        assertNull(BackendServer.shared().smsCode("138"))
        assertEquals(listOf(verifyDialog), Screen.dialogNames())
    }

    @Test
    fun givingUpInTheClosePromptClosesTheWeChatSignIn() {
        // Shown directly under the helper's tag, since on this device the login tap falls back to
        // the code dialog. showNow commits at once, and settle lets it lay out.
        WeChatLoginDialog(0).showNow(main.supportFragmentManager, LoginDialogHelper.weChatLoginDialogTag)
        Screen.settle()
        // The close icon brings up a prompt rather than closing; "tv_give_up" in that prompt
        // dismisses the sign-in.
        assertTrue(Screen.tap("iv_close"))
        assertTrue(Screen.tap("tv_give_up"))

        assertFalse(Screen.dialogNames().any { it.endsWith("WeChatLoginDialog") })
        assertEquals("", token())
    }

    @Test
    fun weChatAuthAnswerToWXEntryActivitySignsIn() {
        // what LoginDialogHelper shows where WeChat is installed
        WeChatLoginDialog(0).showNow(main.supportFragmentManager, LoginDialogHelper.weChatLoginDialogTag)
        Screen.settle()

        // WeChat's answer, as WeChat sends it to <package>.wxapi.WXEntryActivity
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = "app_login" }
        // toBundle writes the SendAuth answer's fields into the extras that WXEntryActivity reads.
        val extras = Bundle().also { resp.toBundle(it) }
        val content = "weixin://sendresp?appid="
        val sdkVersion = 0x28000000
        val intent = Intent(main, WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
        // setup runs the entry activity through create, start and resume so it handles the intent.
        // settle then lets the sign-in request and the main screen's update finish.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        Screen.settle()

        // The entry activity finishes itself once it has handled the answer.
        assertTrue(wx.isFinishing)
        assertTrue(token().isNotEmpty())
        assertFalse(Screen.dialogNames().any { it.endsWith("WeChatLoginDialog") })
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_login).visibility)
    }
}
