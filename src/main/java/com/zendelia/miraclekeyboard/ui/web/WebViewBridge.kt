/*
 * Exposes native actions to JavaScript running in a WebViewFragment page. Each
 * @JavascriptInterface method takes one argument from the page and either returns a value
 * synchronously or answers later through a dsbridge CompletionHandler. The bridge holds the
 * fragment only weakly, so calls that need it read fragmentRef first and do nothing once the
 * fragment is gone. Many methods move their work to the activity's main thread through
 * postToUiThread, because WebView interface calls arrive on a background thread. State shared with
 * the rest of the app goes through AppConfigStore, SpUtils and posted events, and callNative
 * passes a parsed JsProtocol to the handlers list in order.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.net.Uri
import android.provider.Settings
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.VibrateUtils
import com.frame.basic.base.ktx.gson
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager
import com.zendelia.miraclekeyboard.http.HeaderProvider
import com.zendelia.miraclekeyboard.inputmethod.InputMethodHelper
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.dialog.AiGuideLauncher
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.ui.web.entities.AIPopupResult
import com.zendelia.miraclekeyboard.ui.web.entities.JsProtocol
import com.zendelia.miraclekeyboard.ui.web.entities.LoginParamsBean
import com.zendelia.miraclekeyboard.ui.web.entities.PickImg
import com.zendelia.miraclekeyboard.utils.ImagePickerHelper
import com.zendelia.miraclekeyboard.utils.isInputMethodEnabled
import com.zendelia.miraclekeyboard.utils.launchMiniProgram
import com.zendelia.miraclekeyboard.utils.logout
import com.zendelia.miraclekeyboard.utils.openInputMethodSettings
import com.zendelia.miraclekeyboard.utils.openRouteUri
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayParams
import com.zendelia.miraclekeyboard.utils.pay.PayStatus
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.PayVM
import config.AiPageConfig
import wendu.dsbridge.CompletionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import toast.ToastUtils
import bridge.JsHandler
import bridge.JsProtocolHandler
import java.lang.ref.WeakReference
import config.AppConfigStore

/**
 * Methods exposed to the web page through the JS bridge.
 */
class WebViewBridge(fragment: WebViewFragment) {
    /**
     * Weak, so the bridge does not keep the fragment alive after it is destroyed. Every use calls
     * get() and skips the work on null.
     */
    private val fragmentRef = WeakReference(fragment)

    /**
     * callNative tries these in order. JsProtocolHandler receives the fragment directly rather
     * than through fragmentRef.
     */
    private val handlers: List<JsHandler> = listOf(
        JsProtocolHandler(fragment)
    )

    /**
     * If the fragment is gone or has no activity, function is dropped without running. Any
     * CompletionHandler it would have completed then never completes.
     */
    private fun postToUiThread(function: () -> Unit) {
        fragmentRef.get()?.activity?.runOnUiThread(function)
    }

    @JavascriptInterface
    fun openWx(msg: Any) {
        // Any exception from building or starting the launch intent is caught and turned into a
        // toast saying the app is not installed.
        postToUiThread {
            runCatching {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mm"))
            }.onFailure {
                ToastUtils.show("你还未安装微信")
            }
        }
    }

    @JavascriptInterface
    fun openQQ(msg: Any) {
        // Same launch-or-toast pattern as openWx, but it runs on the calling thread without
        // postToUiThread.
        runCatching {
            ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mobileqq"))
        }.onFailure {
            ToastUtils.show("你还未安装QQ")
        }
    }

    @JavascriptInterface
    fun openWxApplets(msg: Any) {
        postToUiThread {
            runCatching {
                // msg must be JSON object text with string fields userName and path. Bad JSON or a
                // missing field throws inside runCatching, and the call is ignored with no toast.
                JsonParser.parseString(msg.toString()).asJsonObject.let {
                    launchMiniProgram(it["userName"].asString, it["path"].asString)
                }
            }
        }
    }

    @JavascriptInterface
    fun openAppByPackageName(msg: Any) {
        // msg is the package name to launch. For example, "com.example.app" starts that app's
        // launch activity. Any failure shows a toast.
        runCatching {
            ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent(msg.toString()))
        }.onFailure {
            ToastUtils.show("你还未安装目标App")
        }
    }

    @JavascriptInterface
    fun openAppPage(msg: Any) {
        // msg is parsed as a URI and routed by openRouteUri. Nothing happens once the fragment or
        // its context is gone.
        fragmentRef.get()?.context?.let { context ->
            val uri = Uri.parse(msg.toString())
            openRouteUri(context, uri)
        }
    }

    @JavascriptInterface
    fun getAlbumPermission(msg: Any): Boolean {
        // Synchronous check answered straight from ImagePickerHelper. msg is ignored.
        return run {
            ImagePickerHelper.isStoragePermissionGranted()
        }
    }

    @JavascriptInterface
    fun invokeAlbumPermission(msg: Any, handler: CompletionHandler<Boolean>) {
        // Asynchronous counterpart. The permission flow starts on the UI thread, and the page's
        // callback receives granted when ImagePickerHelper calls back.
        postToUiThread {
            fragmentRef.get()?.let { fragment ->
                ImagePickerHelper.checkStoragePermission(fragment) { granted ->
                    handler.complete(granted)
                }
            }
        }
    }

    @JavascriptInterface
    fun changeVoiceIme(msg: Any) {
        // Only sets a pending flag in AppConfigStore. Nothing here switches the input method.
        AppConfigStore.setPendingVoiceMode(true)
    }

    @JavascriptInterface
    fun pickScreenShotImage(msg: Any, handler: CompletionHandler<String>) {
        postToUiThread {
            // msg is read as an integer source for the dialog, and anything that is not an Int
            // falls back to 1. Each of select, pay and close completes the handler with PickImg
            // JSON whose type is "img", "pay" or "close". Only "img" carries the uri as data.
            fragmentRef.get()?.let { fragment ->
                ImagePickerHelper.showChooseImageDialog(
                    fragment,
                    from = msg.toString().toIntOrNull() ?: 1,
                    select = { uri ->
                        handler.complete(
                            GsonUtils.toJson(
                                PickImg(
                                    type = "img",
                                    data = uri
                                )
                            )
                        )
                    },
                    pay = {
                        handler.complete(
                            GsonUtils.toJson(
                                PickImg(
                                    type = "pay",
                                )
                            )
                        )
                    },
                    close = {
                        handler.complete(
                            GsonUtils.toJson(
                                PickImg(
                                    type = "close",
                                )
                            )
                        )
                    },
                )
            }

        }
    }

    @JavascriptInterface
    fun jumpUrl(url: Any) {
        // The keyboard hide is posted to the UI thread. openWebView below is called immediately on
        // the calling thread, without waiting for it.
        postToUiThread {
            fragmentRef.get()?.activity?.let {
                KeyboardUtils.hideSoftInput(it)
            }
        }
        // When the fragment is gone, context is null and the title falls back to an empty string.
        openWebView(
            fragmentRef.get()?.context,
            url.toString(),
            fragmentRef.get()?.getString(R.string.app_name) ?: ""
        )
    }

    @JavascriptInterface
    fun getTemporaryVariables(msg: Any): String {
        // Reads only the in-memory map, looked up with msg as passed. A missing key or null value
        // yields "".
        return AppConfigStore.getTemporaryMap()[msg] as String? ?: ""
    }

    @JavascriptInterface
    fun saveTemporaryVariables(msg: Any) {
        LogUtils.e(msg)
        // Expects {"cacheKey":..., "cacheValue":...}. The pair goes both to SpUtils, where
        // getCache can read it, and to the in-memory map that getTemporaryVariables reads. Bad
        // JSON or missing fields are swallowed, and nothing is stored.
        runCatching {
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            jsonObject.apply {
                val key = get("cacheKey").asString
                val value = get("cacheValue").asString
                SpUtils.putString(key, value)
                AppConfigStore.getTemporaryMap()[key] = value
            }
        }
    }

    @JavascriptInterface
    fun getCache(msg: Any): String {
        // Returns "" for an unknown key. It reads the store that both saveCache and
        // saveTemporaryVariables write.
        return SpUtils.getString(msg.toString(), "") ?: ""
    }

    @JavascriptInterface
    fun saveCache(msg: Any) {
        LogUtils.e(msg)
        runCatching {
            // Same JSON shape as saveTemporaryVariables, but stored only through SpUtils.
            // getTemporaryVariables, which reads only the in-memory map, does not see it.
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            jsonObject.apply {
                val key = get("cacheKey").asString
                val value = get("cacheValue").asString
                SpUtils.putString(key, value)
            }
        }
    }


    @JavascriptInterface
    fun getAppHeader(msg: Any): String {
        // A new HeaderProvider builds the headers on every call, and they are returned to the page
        // as a JSON string.
        return GsonUtils.toJson(HeaderProvider().buildHeaders())
    }

    @JavascriptInterface
    fun vibrate(msg: Any) {
        // Only an Int argument vibrates, for that many milliseconds. Any other runtime type is
        // ignored.
        if (msg is Int) VibrateUtils.vibrate(msg.toLong())
    }

    @JavascriptInterface
    fun vibrateArray(msg: Any) {
        // Only a LongArray pattern is accepted. The repeat index -1 plays the pattern once without
        // repeating.
        if (msg is LongArray) VibrateUtils.vibrate(msg, -1)
    }


    @JavascriptInterface
    fun getFloatWindowPermission(msg: Any, handler: CompletionHandler<Boolean>) {
        KeyboardUtils.hideSoftInput(fragmentRef.get()?.activity)
        fragmentRef.get()?.let { fragment ->
            fragment.activity?.let { activity ->
                fragment.requestOverlayPermission(activity) { isGranted ->
                    if (isGranted) {
                        // When permission is granted, the server is told through
                        // homePageService.getPermission in a new MainScope coroutine. Errors from
                        // that request are only printed.
                        MainScope().launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                            ApiClient.homePageService.getPermission()
                        }
                    }
                    // Completes for both outcomes, and does not wait for the request launched
                    // above.
                    handler.complete(isGranted)
                }

            }
        }

    }

    @JavascriptInterface
    fun openFloatWindow(msg: Any) {
        postToUiThread {
            // Binds the float service through the shared FloatWindowManager controller. msg is
            // ignored.
            FloatWindowManager.getInstance().controller.bindFloatService()
        }
    }

    @JavascriptInterface
    fun setClipMessage(msg: Any) {
        fragmentRef.get()?.let {
            // The send is posted only while the fragment still has an activity. msg is sent as its
            // string form.
            if (it.activity != null)
                postToUiThread {
                    FloatWindowManager.getInstance().controller.send(msg.toString())
                }
        }
    }

    @JavascriptInterface
    fun isHomePage(msg: Any): Boolean {
        return try {
            // True only when the hosting activity is MainActivity. A collected fragment gives
            // false, and an exception gives true.
            fragmentRef.get()?.activity is MainActivity
        } catch (e: Exception) {
            true
        }
    }

    @JavascriptInterface
    fun invokeKeyBoard(msg: Any) {
        postToUiThread {
            // An Int msg is stored as the pending keyboard index before the soft input is shown.
            // Other types still show the keyboard and leave the index unchanged.
            if (msg is Int) {
                AppConfigStore.setPendingKeyboardIndex(msg)
            }
            KeyboardUtils.showSoftInput(fragmentRef.get()?.activity)
            fragmentRef.get()?.getWebView()?.requestFocus()
        }
    }

    @JavascriptInterface
    fun isFloatWindowShow(msg: Any, handler: CompletionHandler<Boolean>) {
        // The handler is completed only while the fragment and its activity exist. Otherwise the
        // page's callback never resolves.
        fragmentRef.get()?.let {
            if (it.activity != null) {
                handler.complete(FloatWindowManager.getInstance().controller.showPermission())
            }
        }
    }

    @JavascriptInterface
    fun getClipboardData(msg: Any): String {
        // Clipboard text, or "" when there is none.
        return ClipBoardUtil.getClipBoardText(fragmentRef.get()?.context).orEmpty()
    }

    @JavascriptInterface
    fun invokeLogin(msg: Any) {
        LogUtils.e("登录参数--->${msg}")
        // msg must be LoginParamsBean JSON. Parsing is not inside runCatching, so bad JSON throws
        // out of this method.
        val loginParams = gson.fromJson(msg.toString(), LoginParamsBean::class.java)
        // callIdTime is stored as text in WebViewFragment.token, even when the dialog cannot be
        // shown afterwards.
        WebViewFragment.token = "${loginParams.callIdTime}"

        fragmentRef.get()?.activity?.let { activity ->
            postToUiThread {
                // Defaults when the page omits the fields: source 0, and the alternate login
                // option allowed (showWxLogin true).
                val from = loginParams.from ?: 0
                val showWxLogin = loginParams?.showWxLogin ?: true
                LoginDialogHelper.showLoginDialog(
                    activity,
                    source = from,
                    allowWeChat = showWxLogin,
                )
            }
        }

    }

    @JavascriptInterface
    fun logOut(msg: Any) {
        LogUtils.e("退出登录")
        postToUiThread {
            // logout runs on the UI thread. msg is ignored.
            logout()
        }
    }

    @JavascriptInterface
    fun getFloatWindowAuthSwitch(msg: Any): String {
        // Returns the switch value's toString() form rather than a typed value.
        return AppConfigStore.floatingWindowSwitch.toString()

    }

    @JavascriptInterface
    fun getCurrentIsInputMethod(msg: Any): Boolean {
        return InputMethodHelper.isInputPickerEnabled()
    }

    @JavascriptInterface
    fun getStatusBarHeight(msg: Any): Int {
        // Status bar height converted from pixels to dp. For example, 72 px at density 3 returns
        // 24.
        return SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat())
    }

    @JavascriptInterface
    fun closeWeb(msg: Any) {
        fragmentRef.get()?.activity?.finish()
    }

    @JavascriptInterface
    fun getUserSex(msg: Any): String? {
        // Returns "1" when no sex value is stored.
        return SpUtils.getString("sex", "1")
    }

    @JavascriptInterface
    fun isChangedKeyboard(msg: Any): Boolean {
        // True when the secure setting DEFAULT_INPUT_METHOD, a component name such as
        // package/.Service, contains this app's package name.
        return Settings.Secure.getString(
            fragmentRef.get()?.context?.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )!!.contains(Utils.getApp().packageName)
    }

    @JavascriptInterface
    fun hasFloatWindowPermission(msg: Any): Boolean {
        return PermissionUtils.isGrantedDrawOverlays()
    }

    @JavascriptInterface
    fun getToken(msg: Any): String {
        return SpUtils.getString("token_user", "") ?: ""
    }

    @JavascriptInterface
    fun getInputMethodIsActive(msg: Any): Boolean {
        return isInputMethodEnabled()
    }

    @JavascriptInterface
    fun changeInputMethodUse(msg: Any, handler: CompletionHandler<String>) {
        // Only the exact text "true" or "false" is parsed. Anything else, such as "TRUE" or "1",
        // disables the picker. The handler then completes with no value.
        InputMethodHelper.setInputPickerEnabled(msg.toString().toBooleanStrictOrNull() ?: false)
        handler.complete()
    }

    @JavascriptInterface
    fun showInputMethodPicker(msg: Any) {
        // Uses the application context, so it does not depend on the fragment.
        InputMethodHelper.showInputPicker(Utils.getApp())
    }


    @JavascriptInterface
    fun webPaymentResult(msg: Any) {
        LogUtils.e(msg)
        postToUiThread {
            runCatching {
                // Only status "success" counts as success, and any other status string counts as
                // failure. A missing status or bad JSON is swallowed, so neither an event nor a
                // callback fires.
                val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
                jsonObject.let {
                    val status = it.get("status").asString == "success"
                    if (status)
                        postEvent("web_pay_success")
                    else
                        postEvent("web_pay_failed")
                    // After the event is posted, the pay client's dispatcher gets the same
                    // outcome. Event listeners and the native payment flow both see the result.
                    val payCallback = PayClientHolder.client.dispatcher
                    if (status)
                        payCallback.paySuccess()
                    else
                        payCallback.payFailed()
                }
            }
        }
    }

    @JavascriptInterface
    fun tokenExpire(msg: Any) {
        postToUiThread {
            // Posts the expiry event on the UI thread. msg is ignored.
            postEvent("token_expire")
        }
    }

    @JavascriptInterface
    fun guidePageUseKeyboard(msg: Any) {
        postToUiThread {
            AppConfigStore.setGuidePageUseKeyboard(true)
        }
    }

    @JavascriptInterface
    fun invokePay(msg: Any, handler: CompletionHandler<Boolean>) {
        kotlin.runCatching {
            // A parse failure is swallowed by runCatching, and the handler is never completed.
            val data = gson.fromJson(msg.toString(), PayParamBean::class.java)
            postToUiThread {
                fragmentRef.get()?.let { fragment ->
                    val payType = when (data.payType) {
                        1 -> PayType.WEI_PAY
                        2 -> PayType.ALI_PAY
                        else -> PayType.UN_KNOW
                    }
                    val params = PayParams(
                        data,
                        payType,
                        PayStatus.PRE,
                    )
                    // The first callback resolves the page with true. The other two resolve it
                    // with false.
                    PayVM.pay(fragment.viewLifecycleOwner, params, {
                        handler.complete(true)
                    }, {
                        handler.complete(false)
                    }, {
                        handler.complete(false)
                    })
                    // Runs right after PayVM.pay is started, not after it finishes.
                    AppConfigStore.setPayStatus(0)
                }
            }
        }
    }

    @JavascriptInterface
    fun openKeyboardSetting(msg: Any) {
        fragmentRef.get()?.context?.let { context ->
            openInputMethodSettings(context)
        }
    }

    @JavascriptInterface
    fun nativeMainTabEnable(msg: Any) {
        postToUiThread {
            // Only a Boolean msg reaches the main tab callback held in AppConfigStore.
            if (msg is Boolean) {
                LogUtils.e("nativeMainTabEnable${msg}")
                AppConfigStore.getMainTabCallback().invoke(msg)
            }
        }
    }

    @JavascriptInterface
    fun reloadUrl(msg: Any) {
        postToUiThread {
            // The reload is delegated to the fragment on the UI thread.
            fragmentRef.get()?.reloadWeb()
        }
    }

    @JavascriptInterface
    fun playAudio(msg: Any, handler: CompletionHandler<String>) {
        runCatching {
            // Expects path and loop as JSON strings, and loop is passed on as text. The handler
            // completes when the fragment's playAudio callback fires. This runs on the calling
            // thread.
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            val path = jsonObject.get("path").asString
            val loop = jsonObject.get("loop").asString
            fragmentRef.get()?.playAudio(path, loop) {
                handler.complete()
            }
        }
    }

    @JavascriptInterface
    fun bottomNavigationShow(msg: Any) {
        LogUtils.e("mainTabShow------->$msg")
        postToUiThread {

            // The event is posted only for a Boolean msg and only while the fragment is resumed. A
            // page in a fragment that is not resumed cannot toggle the tab.
            if (msg is Boolean) {
                if (fragmentRef.get()?.isResumed == true) {
                    postEvent("mainTabShow", msg)
                }
            }
        }
    }

    @JavascriptInterface
    fun guideAiAssistantPopup(msg: Any, handler: CompletionHandler<String>) {
        postToUiThread {
            runCatching {
                val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
                val from = jsonObject.get("from").asString
                fragmentRef.get()?.let { fragment ->
                    fragment.activity?.let { activity ->
                        AiGuideLauncher.checkAndShow(activity, from, {
                            // When the callback flag is true, the result's first field is "close";
                            // otherwise it is null. The flag itself is the second field.
                            handler.complete(GsonUtils.toJson(AIPopupResult(if (it) "close" else null, it)))
                        })
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun callPhone(phone: Any?) {
        postToUiThread {
            runCatching {
                // A null argument does nothing. dial opens the dialer with the number filled in
                // and does not place the call.
                phone?.let {
                    PhoneUtils.dial(it.toString())
                }
            }
        }
    }

    @JavascriptInterface
    fun callNative(data: Any) {
        LogUtils.e(data)
        runCatching {
            // Parsing happens on the calling thread inside runCatching, so bad JSON drops the
            // call. Dispatch happens later on the UI thread, outside that runCatching.
            val jsProtocol = Gson().fromJson(data.toString(), JsProtocol::class.java)

            postToUiThread {
                // Handlers are tried in list order until one returns true. If none claims the
                // protocol, it is dropped.
                for (handler in handlers) {
                    if (handler.handle(jsProtocol)) {
                        break
                    }
                }
            }
        }
    }

    /**
     * web调用的js方法
     */
    @JavascriptInterface
    fun testAsyn(msg: Any, handler: CompletionHandler<String>) {
        //我们自己的业务逻辑，这里简单返回
        handler.complete("$msg [ asyn call]")
    }

    /**
     * Synchronous echo of msg followed by a fixed suffix.
     */
    @JavascriptInterface
    fun testSyn(msg: Any): String {
        return "$msg\uff3bsyn call\uff3d"
    }
}
