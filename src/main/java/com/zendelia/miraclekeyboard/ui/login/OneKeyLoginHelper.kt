/*
 * Runs a one-tap phone-number login through OneKeyLoginManager. startOneKeyLogin shows a loading
 * dialog, installs the page config from buildAuthUiConfig, opens the auth page and registers its
 * callbacks. If the page fails to open, control passes to onFailure or to the verification-code
 * dialog. A successful login tap yields JSON whose token loginWithToken sends to the server in the
 * activity's lifecycle scope. Custom views route the close icon to handleLoginAction and the
 * "other number" text to showVerifyCodeLogin, while agreedToPrivacy carries the give-up answer
 * across close taps on this helper.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.graphics.Color
import android.graphics.Typeface
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.frame.basic.base.utils.ErrorParser
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.utils.saveLoginAndNotify
import loading.LoadingDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.jessyan.autosize.utils.AutoSizeUtils
import config.AgreementConfig
import config.AppConfigStore
import toast.ToastUtils
import com.frame.basic.base.ktx.gson

class OneKeyLoginHelper {
    /**
     * Bound to whatever activity is on top when the helper is constructed; startOneKeyLogin shows
     * it and the open-result callback dismisses it for every result code.
     */
    private val loadingDialog = LoadingDialog(ActivityUtils.getTopActivity())
    /**
     * Lookup key for the verification-code dialog, used both to dismiss it once the auth page
     * opens and to decide in showVerifyCodeLogin whether to show or dismiss it.
     */
    private val dialogTag = "VerifyCodeLoginDialog"

    private var agreedToPrivacy = false // 是否已经处理过“放弃登录”弹窗

    /**
     * 显示隐私协议弹窗
     */
    private fun showPrivacyDialog() {
        // Confirming ticks the SDK checkbox before calling performLoginClick, so the login click
        // runs with the privacy box already checked; cancelling does nothing and leaves the auth
        // page open.
        PrivacyAgreementDialog(ActivityUtils.getTopActivity(), true, {
            // 取消
        }, {
            // 确定
            // 勾选复选框
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
            // 执行登录
            OneKeyLoginManager.getInstance().performLoginClick()
        }).show()
    }

    /**
     * 统一处理关闭按钮的点击
     */
    private fun handleLoginAction(loginSource: Int, bShowChangeAccountBtn: Boolean) {
        // The close path reports with a final argument of 2, distinct from the 0 used for login
        // taps and the 1 used for the other-number tap in this class.
        StatisticsReporter.reportClick("oneClickLoginPage", loginSource, 0, 2)
        // 已处理过放弃登录弹窗时，直接取消登录并关闭一键登录页
        if (agreedToPrivacy) {
            postEvent("login_cancel")
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }
        else if (isLoggedIn() && bShowChangeAccountBtn) {
            OneKeyLoginManager.getInstance().finishAuthActivity()
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            LoginDialogHelper.showLoginDialog(activity, loginSource, false)
        }
        else {
            // First close tap on a user without an account switch: the give-up dialog decides
            // whether to cancel or to keep logging in.
            GiveUpLoginDialog(ActivityUtils.getTopActivity(), {
                // 选择放弃登录：取消登录并关闭一键登录页
                agreedToPrivacy = true
                postEvent("login_cancel")
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }, {
                // 选择继续登录
                if (OneKeyLoginManager.getInstance().privacyCheckBox.isChecked)
                {
                    // 已勾选隐私协议，直接授权登录
                    OneKeyLoginManager.getInstance().performLoginClick()
                }
                else
                {
                    // 未勾选，显示隐私协议弹窗
                    showPrivacyDialog()
                }
                // Set on the continue path too, so any later close tap cancels directly without
                // asking again.
                agreedToPrivacy = true
            }, loginSource, 0).show()
        }
    }

    /**
     * Entry point; the auth theme must be set before openLoginAuth so the page is built with this
     * config, and the action listener is registered afterwards on the same manager instance.
     */
    fun startOneKeyLogin(
        activity: FragmentActivity,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        loginSource: Int = 0,
        bShowChangeAccountBtn: Boolean
    ) {
        // 显示拉起授权页的loadingDialog
        loadingDialog.show()
        //设置竖屏-授权页UI配置
        OneKeyLoginManager
            .getInstance()
            .setAuthThemeConfig(buildAuthUiConfig(activity, loginSource, bShowChangeAccountBtn), null)

        // openLoginAuth takes two callbacks: the first reports whether the page opened, the second
        // reports the result of taps on the page's login button.
        OneKeyLoginManager
            .getInstance()
            .openLoginAuth(false, { _code, _result ->
                // 拉起授权页的回调
                if (1000 == _code) {
                    Log.e("VVV", "拉起授权页成功： _code==$_code   _result==$_result")
                    onSuccess?.invoke()
                    StatisticsReporter.reportPageView("oneClickLoginPage")
                    // 授权页拉起成功时，关闭验证码登录对话框
                    (activity.supportFragmentManager.findFragmentByTag(dialogTag) as? DialogFragment)?.dismiss()
                }
                else {
                    Log.e("VVV", "拉起授权页失败： _code==$_code   _result==$_result")

                    // onFailure returns Unit, so when a callback is supplied the elvis result is
                    // non-null and the fallback is skipped; only a null onFailure leads to the
                    // verification-code dialog with messageContinue = true.
                    onFailure?.invoke() ?: // 拉起授权页失败时，显示验证码登录
                        showVerifyCodeLogin(activity, true, loginSource, bShowChangeAccountBtn)
                }
                loadingDialog.dismiss()
            }, { _code, _result ->
                /**
                 * 授权页点击事件的回调
                 * _code:返回码
                 * _result:返回数据
                 */

                if (1011 != _code) {
                    // Every code except 1011, which this callback handles as a cancel, is reported
                    // as a login-button click.
                    StatisticsReporter.reportClick("oneClickLoginPage", loginSource, 0, 0)
                }

                if (1011 == _code) {
                    Log.e("VVV", "$_code   _result==$_result")
                    // 取消登录
                    postEvent("login_cancel")
                }
                else if (1000 == _code) {
                    Log.e("VVV", "用户点击登录获取token成功： _code==$_code   _result==$_result")
                    // A null parse result skips the server call, and a null token is sent as an
                    // empty string.
                    val loginDataBean = gson.fromJson(_result, LoginDataBean::class.java)
                    loginDataBean?.run {
                        //获取到token即可在服务器端换取手机号码
                        loginWithToken(token.orEmpty(), activity)
                    }
                }
                else {
                    Log.e("VVV", "$_code   _result==$_result")
                    ToastUtils.show("")
                    // Hides the SDK's loading indicator on an unrecognized result so the page is
                    // usable again.
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                }
            })

        // 设置授权页事件的回调监听
        OneKeyLoginManager
            .getInstance()
            .setActionListener { _type, value, _msg ->
                // 隐私协议勾选框未勾选时，显示隐私协议弹窗
                if (_type == 3 && value == 0) {
                    StatisticsReporter.reportClick("oneClickLoginPage", loginSource, 0, 0)
                    showPrivacyDialog()
                }
            }
    }

    /**
     * The coroutine is tied to the activity lifecycle, so the request is cancelled if the activity
     * is destroyed mid-call.
     */
    private fun loginWithToken(token: String, activity: FragmentActivity) = with(activity.lifecycleScope) {
        // Passing CoroutineExceptionHandler's Key registers this element under the
        // exception-handler slot, so launch routes uncaught failures from the request to
        // LoginErrorHandler.
        launch(LoginErrorHandler(CoroutineExceptionHandler)) {
            ArrayMap<String, Any>().let {
                it["token"] = token
                it[""] = SpUtils.getString("", "1")
                it["birthday"] = SpUtils.getString("birthday", "")
                ApiClient.homePageService.oneKeyLogin(it).unwrapOrThrow()
            }.let { saveLoginAndNotify(it) }
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }
    }

    private class LoginErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Reads the "msg" entry of the parsed error; a missing message falls back to an empty
            // toast, then the SDK loading indicator is hidden so the user can retry.
            val errorMsg = ErrorParser.parse(exception)["msg"] as String?
            ToastUtils.show(errorMsg ?: "")
            OneKeyLoginManager.getInstance().setLoadingVisibility(false)
        }
    }

    /**
     * Toggles the dialog: none present means show it; one present with messageContinue false means
     * dismiss it; one present with messageContinue true is left alone.
     */
    private fun showVerifyCodeLogin(
        activity: FragmentActivity,
        messageContinue: Boolean = false,
        loginSource: Int,
        bShowChangeAccountBtn: Boolean
    ) {
        val dialog = activity.supportFragmentManager.findFragmentByTag(dialogTag) as? DialogFragment
        if (dialog == null) {
            VerifyCodeLoginDialog.show(activity.supportFragmentManager, messageContinue, loginSource, bShowChangeAccountBtn)
        } else if (!messageContinue) {
            dialog.dismiss()
        }
    }

    /**
     * 构建登录页UI配置
     */
    private fun buildAuthUiConfig(activity: FragmentActivity, loginSource: Int, bShowChangeAccountBtn: Boolean): ShanYanUIConfig {
        //通过代码进行动态设置,添加自定控件
        val barBack = ContextCompat.getDrawable(activity, R.drawable.login_demo_return_bg)
        // Drawables for the login button, page background and the checked and unchecked checkbox
        // states, all passed into the builder below.
        val imgBgSelect = ContextCompat.getDrawable(activity, R.drawable.shape_login_selected)
        val authBg = ContextCompat.getDrawable(activity, R.drawable.shape_white_top_24dp)
        val radioBtnSelect = ContextCompat.getDrawable(activity, R.drawable.ic_radio_select)
        val radioBtnUnSelect = ContextCompat.getDrawable(activity, R.drawable.ic_radio_unselect)

        //添加授权页其他登录方式
        val landscapePhoneNumber = TextView(activity)
        landscapePhoneNumber.text = "其他手机号登录"
        landscapePhoneNumber.setTextColor(Color.parseColor("#ADADAD"))
        landscapePhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val numberParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Places the "other number" text 200dp from the top, centred horizontally, below the login
        // button set at offset 130.
        numberParam.setMargins(0, AutoSizeUtils.dp2px(activity, 200f), 0, 0)
        numberParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        landscapePhoneNumber.layoutParams = numberParam

        //添加授权页标题
        val landscapeLogo = TextView(activity)
        landscapeLogo.text = ""
        landscapeLogo.setTextColor(Color.BLACK)
        landscapeLogo.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        landscapeLogo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
        val logoParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        logoParam.setMargins(
            AutoSizeUtils.dp2px(activity, 28f),
            AutoSizeUtils.dp2px(activity, 28f),
            0,
            0
        )
        landscapeLogo.layoutParams = logoParam

        //添加授权页自定义返回按钮
        val landscapeReturnBtn = ImageView(activity)
        val landscapeReturnBtnParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // One 20dp value serves as the icon's width, height, top margin and end margin, pinning it
        // to the top-end corner.
        val landscapeReturnBtnSize = AutoSizeUtils.dp2px(activity, 20f)
        landscapeReturnBtnParam.width = landscapeReturnBtnSize
        landscapeReturnBtnParam.height = landscapeReturnBtnSize
        landscapeReturnBtnParam.setMargins(
            0,
            landscapeReturnBtnSize,
            landscapeReturnBtnSize,
            0
        )
        landscapeReturnBtnParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        landscapeReturnBtn.layoutParams = landscapeReturnBtnParam
        landscapeReturnBtn.setImageResource(R.drawable.login_demo_return_bg)

        //虚拟导航栏可见时加上其高度，避免导航栏覆盖弹窗内容
        val numberMarginBottomPx =
            if (BarUtils.isNavBarVisible(activity)) {
                // Adds the navigation bar height converted to dp, e.g. a 144px bar at density 3
                // gives 48, so the value becomes 348 instead of 300.
                300 + SizeUtils.px2dp(BarUtils.getNavBarHeight().toFloat())
            } else {
                300
            }

        val currentConfig = ShanYanUIConfig.Builder()
            //从底部弹出
            .setActivityTranslateAnim("login_demo_bottom_in_anim", "login_demo_bottom_out_anim")
            //弹窗模式
            .setDialogTheme(true, 360, numberMarginBottomPx, 0, 0, true)
            .setAuthBGImgPath(authBg) //设置授权页背景图片
            .setVirtualKeyTransparent(false) //设置虚拟键是否透明
            //导航栏、按钮等设置
            .setStatusBarHidden(true)        //隐藏状态栏
            .setNavText("")         //设置导航栏标题文本内容
            .setNavTextColor(Color.BLACK) //设置导航栏标题文本颜色
            .setNavTextSize(20)   //设置导航栏标题文本大小
            .setNavTextBold(true)          //导航栏标题加粗
            .setNavReturnImgPath(barBack)    //设置导航栏返回图标图片
            .setNavReturnBtnOffsetRightX(25) //返回按钮位置相对父容器右侧的X偏移（dp）
            .setNavReturnBtnWidth(15)        //设置导航栏返回图标的宽度
            .setNavReturnBtnHeight(15)       //设置导航栏返回图标的高度
            .setAuthNavHidden(true)          //隐藏导航栏
            .addCustomView(landscapeLogo, false, false, null)//添加授权页标题
            .addCustomView(landscapeReturnBtn, false, false) { _, _ ->
                handleLoginAction(loginSource, bShowChangeAccountBtn)
            } //添加自定义返回按钮
            //LOGO图标设置
            .setLogoHidden(true)            //隐藏logo图标
            //手机号栏设置
            .setNumFieldOffsetY(84) //手机掩码y坐标
            .setNumberBold(true)       //手机掩码加粗
            .setNumberColor(-0x1000000) //设置手机掩码文本颜色
            .setNumberSize(20)          //设置手机掩码文本大小
            //slogan设置
            .setSloganHidden(true)            //隐藏slogan
            .setLogBtnOffsetY(130)  //登录按钮y坐标
            .setLogBtnWidth(304)       //设置登录按钮宽度
            .setLogBtnText("本机号码一键登录")           //设置登录按钮文字文本
            .setLogBtnTextSize(18)
            .setLogBtnImgPath(imgBgSelect)
            .addCustomView(landscapePhoneNumber, true, false) { _, _ ->
                showVerifyCodeLogin(activity, loginSource=loginSource, bShowChangeAccountBtn=bShowChangeAccountBtn)
                StatisticsReporter.reportClick("oneClickLoginPage", loginSource, 0, 1)
            }
            //隐私条款设置
            .setCheckedImgPath(radioBtnSelect)      //设置复选框选中样式图片
            .setUncheckedImgPath(radioBtnUnSelect)  //设置复选框未选中样式图片
            .setCheckBoxWH(15, 15)  //设置复选框宽高、dp
            .setPrivacyOffsetX(20)
            .setcheckBoxOffsetXY(0, 10)  //设置checkbox相对隐私条款的XY偏移量
            .setPrivacyOffsetBottomY(10)
            .setPrivacyOffsetGravityLeft(true) //文字是否居左对齐
            .setPrivacyTextSize(12) //设置协议字体大小
            .setOperatorPrivacyAtLast(true)
            .setPrivacySmhHidden(false)
            .setAppPrivacyColor(Color.parseColor("#ADADAD"), -0x1000000) //隐私条款文字颜色(第一个颜色是除运营商名称外的文本颜色，第二个为授权页运营商协议名称的文本颜色）
            .setAppPrivacyOne("", AgreementConfig.Urls.userAgreementUrl()) //第一个隐私条款名字与url
            .setAppPrivacyTwo("", AgreementConfig.Urls.privacyPolicyUrl()) //第二个隐私条款名字与url
            .setPrivacyText("我已阅读并同意", "", "", "", "")     //自定义协议文字
            //返回按钮设置
            .setBackPressedAvailable(false)       //系统返回按钮是否可用
            .setPrivacyState(AppConfigStore.loginPrivacyProtocolCheck)
            .setCheckBoxTipDisable(true)
            .build()

        return currentConfig
    }
}
