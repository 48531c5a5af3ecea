/*
 * Hosts one web page in the bound web view and connects that page's JavaScript handlers to native
 * features: payment apps, file picking, audio playback, the keyboard, video ads and the overlay
 * permission. initView configures the view and reads the title and URL arguments. onFirstResume
 * loads the URL. When progress reaches 100, or on a later resume, any pending AI-page actions
 * stored in AiPageConfig are sent to the page. EventBus messages become callHandler calls into the
 * page. Two pieces of state link separate callbacks: payPending and payResultUrl connect URL
 * interception to onActivityResult, and fileChooserCallback connects onShowFileChooser to the
 * picker result.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.frame.basic.base.imageloader.MediaPickerHelper
import com.frame.basic.base.ktx.toStringOrDefault
import com.frame.basic.base.ui.BaseFragment
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.WebFragmentWebviewBinding
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager
import com.zendelia.miraclekeyboard.http.HeaderProvider
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.ui.dialog.GuideUseDialog
import com.zendelia.miraclekeyboard.ui.web.entities.WebEvent
import com.zendelia.miraclekeyboard.utils.ImagePickerHelper
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.isInternalUrl
import com.zendelia.miraclekeyboard.viewmodel.PickImgViewModel
import config.AgreementConfig
import config.AiPageConfig
import loading.LoadingDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils
import wendu.dsbridge.DWebView
import java.io.File
import java.util.Locale

/**
 * Lifecycle callbacks decide when the page loads and when it is told it is shown or hidden. Native
 * events reach the page as named JavaScript handler calls, and the page's replies are ignored.
 */
class WebViewFragment : BaseFragment<WebFragmentWebviewBinding>() {

    /** 文件选择回调 */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set by onReceivedError for any failed request, including subresources, and never reset here.
     * onBackPressedInWeb reads it so that back closes the screen instead of asking a broken
     * customBack page to go back.
     */
    private var loadFailed = false

    companion object {
        /**
         * Shared by every instance. It is sent unchanged to the page on login_succeed and
         * login_cancel, and nothing in this class assigns it.
         */
        var token = ""
    }

    //广播
    private val inputMethodReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Reacts only to ACTION_INPUT_METHOD_CHANGED and tells the page through onChangedKeyboard.
        // It is registered in onResume and unregistered in onPause, so it only fires while the
        // fragment is resumed.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_INPUT_METHOD_CHANGED) {
                viewBinding.wvContent.callHandler("onChangedKeyboard") { _: Any? ->

                }
            }
        }
    }

    /**
     * Created the first time onFirstResume shows it, so an attached activity is required at that
     * moment. It is dismissed once progress reaches 100.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireActivity())
    }
    /**
     * Names of page functions that onWebEvent may call. Outside code fills it through
     * getWebEventKeys, events with any other key are ignored, and duplicate names collapse.
     */
    private val webEventKeys: HashSet<String> = HashSet<String>()

    private val viewModel: PickImgViewModel by viewModels()

    //视频广告相关
    var videoAdId: Long = 0

    /**
     * Taken from the "url" argument. If it stays empty, loadUrlOrScript loads nothing and the page
     * stays blank.
     */
    var pageUrl: String = ""

    var pageTitle: String = ""

    /**
     * Both bridges are lazy, so configureWebView creates them. exposeBridges later re-adds these
     * same instances rather than new ones.
     */
    private val webJsBridge by lazy { WebJsBridge(this) }
    private val webViewBridge by lazy { WebViewBridge(this) }

    override fun bindView(): WebFragmentWebviewBinding {
        return WebFragmentWebviewBinding.inflate(layoutInflater)
    }

    /**
     * 支付请求码与待返回标志，用于在返回前台后重载返回地址。
     */
    private val payRequestCode = 111
    /**
     * True from a successful weixin pay launch until onActivityResult sees payRequestCode. While
     * it is true, every navigation is swallowed and its URL is kept in payResultUrl.
     */
    private var payPending = false
    private var payResultUrl: String = ""
    /**
     * Fallback pay-result route, appended to ApiClient.alternateBaseUrl when no navigation was
     * captured during payment.
     */
    val payResultPath = "/#/customBack/payResult"

    /**
     * The title bar is hidden when there is no title. It is also hidden when a title exists but
     * the URL contains noAppHead: a title of "Help" with a URL containing "?noAppHead=1" gives no
     * bar.
     */
    override fun initView() {
        super.initView()
        // Paired with the unregister in onDestroyView, so events only arrive while the view
        // binding exists.
        EventBus.getDefault().register(this)

        // 绑定悬浮窗控制器
        FloatWindowManager.getInstance().controller.registerFragmentLauncher(this)

        // Settings, clients and bridges must be in place before onFirstResume calls loadUrl,
        // otherwise the first page would load without them.
        configureWebView()

        pageTitle = arguments?.getString("title") ?: ""
        pageUrl = arguments?.getString("url") ?: ""

        if (!TextUtils.isEmpty(pageTitle)) {
            viewBinding.tbTitle.setTitle(pageTitle)
            if (pageUrl.contains("noAppHead")) {
                viewBinding.tbTitle.setVisibility(View.GONE)
            }
        } else {
            viewBinding.tbTitle.setVisibility(View.GONE)
        }

        // Finishes the activity only when onBackPressedInWeb reports that the page cannot handle
        // back itself.
        viewBinding.tbTitle.setLeftButton(R.drawable.back) {
            exitIfCannotGoBack()
        }
    }

    /**
     * 检查并执行待处理的AI助手操作
     */
    private fun checkPendingActions() {
        // The tab switch and both screenshot actions run only when pageUrl equals aiChatUrl
        // exactly. The app-chain request below is handled on any page. Each request flag is
        // cleared, so a request is delivered once.
        if (pageUrl == AgreementConfig.Urls.aiChatUrl) {
            // 处理页签切换
            AiPageConfig.getAiTabIndex()?.let { index ->
                viewBinding.wvContent.callHandler(
                    "aiAssistantTabChange",
                    arrayOf(index)
                ) { _: Any? ->

                }
                // Cleared after dispatch so that the next resume does not switch the tab again.
                AiPageConfig.setAiTabIndex(null)
            }

            // 处理屏幕截图
            if (AiPageConfig.isScreenshotRequested()) {
                // The flag is consumed before the handler call, so a later resume cannot send the
                // same screenshot request twice.
                AiPageConfig.setScreenshotRequested(false)
                viewBinding.wvContent.callHandler(
                    "pickScreenShotImage"
                ) { _: Any? ->

                }
            }

            // 处理临时截图
            AiPageConfig.getTempScreenshot()?.let { screenshotFile ->
                AiPageConfig.setTempScreenshot(null)

                // The stored file has already been taken and cleared before this asynchronous VIP
                // check. A VIP user's image is compressed, uploaded and its remote URL passed to
                // screenshotScan. Anyone else gets screenshotPay.
                viewModel.checkVipStatus { isVip ->
                    if (isVip) {
                        ImagePickerHelper
                            .compressImage(requireContext(), screenshotFile) {
                                viewModel.uploadImage(it) { remoteUrl ->
                                    viewBinding.wvContent.callHandler("screenshotScan", arrayOf(remoteUrl)) { _: Any? -> }
                                }
                            }
                    } else {
                        viewBinding.wvContent.callHandler("screenshotPay") { _: Any? -> }
                    }
                }
            }
        }

        // 处理应用链
        if (AiPageConfig.isAppChainRequested()){
            // Sends the current pageUrl as the source of the app chain.
            AiPageConfig.setAppChainRequested(false)
            viewBinding.wvContent.callHandler(
                "appChainSource",
                arrayOf(pageUrl)
            ) { _: Any? ->

            }
        }
    }

    /**
     * Runs once, on the first resume. The dialog appears only if a load has not already reached
     * 100 percent, and then the argument URL is loaded.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        Log.e(WebViewFragment::class.java.simpleName, "lazyLoad")
        LogUtils.e("title--->$pageTitle url--->$pageUrl")

        if (!isPageLoaded) {
            loadingDialog.show()
        }

        loadUrlOrScript(pageUrl)
    }

    /**
     * On later resumes the page is already loaded, so pending actions are checked here.
     * reloadCallback is a no-op unless a caller replaces it.
     */
    override fun onReResume() {
        super.onReResume()
        reloadCallback.invoke()
        Log.e(WebViewFragment::class.java.simpleName, "reload")

        checkPendingActions()
    }

    /**
     * Only logs. WebView pausing is done in onPause.
     */
    override fun onPausing() {
        super.onPausing()
        Log.e(WebViewFragment::class.java.simpleName, "stopLoad")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        val webSettings = viewBinding.wvContent.settings
        // Lets pages start media without a tap.
        webSettings.mediaPlaybackRequiresUserGesture = false
        // Allows some insecure subresources on secure pages, following WebView's compatibility
        // rules.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE


        webSettings.javaScriptEnabled = true


        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //WebView缩放
        webSettings.useWideViewPort = true//此设置结合下面的

        webSettings.loadWithOverviewMode = true//都设置为true可以支持WebView的双击缩放
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = true
        // Fixes text scaling at 100 percent of the page's own sizes.
        webSettings.textZoom = 100//值为int，是一个百分比(除以100表示100%)，使用此方法增加或者减小WebView显示文本内容

        // 启用 DOM Storage
        webSettings.setDomStorageEnabled(true)
        // 允许访问文件
        webSettings.allowFileAccess = true
        // 启用JavaScript自动加载图片资源
        webSettings.loadsImagesAutomatically = true
        // 允许 JS 自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //地理相关
        webSettings.setGeolocationEnabled(true)

        // Cache mode is chosen once, at configuration time. It does not change if connectivity
        // returns or drops later.
        if (NetworkUtils.isConnected()) {
            //根据cache-control决定是否从网络上去取数据
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            //没网，强制从缓存取
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        // Registers the plain interface as "android" and the DSBridge object under the empty
        // namespace. exposeBridges keeps or removes both on each navigation.
        viewBinding.wvContent.addJavascriptInterface(webJsBridge, "android")
        viewBinding.wvContent.addJavascriptObject(webViewBridge, "")
        viewBinding.wvContent.webViewClient = object : WebViewClient() {
            // After each page finishes, the toolbar is adjusted by URL through applyUrlRules.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                applyUrlRules(url)
            }

            // Runs at every navigation start, so a page outside isInternalUrl loses both bridges
            // before its scripts run.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                exposeBridges(url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                loadFailed = true
            }

            // Cancels the load on any certificate error and never proceeds.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // 证书校验失败时拒绝加载
                handler?.cancel()
            }

            // Checks run in this order: pay pending, weixin pay, alipay, other non-http schemes,
            // then default handling. A null url skips every branch, because a null compared with
            // false is false, and falls through to super.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Suppresses navigation while waiting for the pay app. If several URLs arrive, the
                // last one wins.
                if (payPending) {
                    payResultUrl = url ?: ""
                    LogUtils.e("urlPayResult--->$payResultUrl")
                    return true
                }

                // Launched for a result so that onActivityResult fires on return. payPending is
                // set only after startActivityForResult returns without throwing.
                if (url?.startsWith("weixin://wap/pay?") == true) {
                    try {
                        //调起微信支付
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivityForResult(intent, payRequestCode)
                        payPending = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.show("调起微信支付失败")
                    }
                    return true
                } else if (url?.startsWith("alipay") == true) {
                    try {
                        //调起支付宝
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    url
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.show("未检测到支付宝客户端，请安装后重试")
                    }

                    return true
                } else if (url?.startsWith("http") == false) {
                    try {
                        // 检查是否有可处理该链接的应用
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        val list = context?.packageManager
                            ?.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )

                        var appInstallState = false
                        // The elvis operator binds tighter than the comparison, so a null list
                        // counts as zero matches.
                        if (list?.size ?: 0 > 0) {
                            appInstallState = true
                        }
                        Log.e("test", "是否安装要跳转的app:$appInstallState")

                        // With no matching app the link is silently dropped, yet true is still
                        // returned.
                        if (appInstallState) {
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                } else
                    return super.shouldOverrideUrlLoading(view, url)
            }
        }

        viewBinding.wvContent.webChromeClient = object : WebChromeClient() {

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {

                // Geolocation is granted only to origins that isInternalUrl accepts. The final
                // false means the answer is not remembered, so each request is decided again.
                callback?.invoke(origin, origin != null && isInternalUrl(origin), false)
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Fires every time progress reaches 100, including later navigations, so pending
                // actions are rechecked after each load.
                if (newProgress == 100) {
                    loadingDialog.dismiss()


                    isPageLoaded = true
                    checkPendingActions()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A non-empty page title replaces the toolbar text but does not change its
                // visibility.
                if (!TextUtils.isEmpty(title)) {
                    viewBinding.tbTitle.setTitle(title)
                }
            }

            /**
             * 处理 file input 标签的文件选择请求。
             */
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                AiPageConfig.setFilePickerActive(false)
                // Stored until it is answered exactly once, either in onActivityResult or in the
                // failed lambda. It is then nulled so a stale callback is never reused.
                fileChooserCallback = filePathCallback

                // A null params object counts as single selection, which gives a limit of one
                // file.
                val mode = fileChooserParams?.mode ?: FileChooserParams.MODE_OPEN
                MediaPickerHelper.pickFileByType(
                    fragment = this@WebViewFragment,
                    acceptTypes = fileChooserParams?.acceptTypes ?: emptyArray(),
                    // 单选模式传 1，否则传 6
                    imageCount = if (mode == FileChooserParams.MODE_OPEN) 1 else 6,
                    failed = {
                        // 用户取消文件选择，回调时需传递 null 以避免 WebView 阻塞
                        if (fileChooserCallback != null) {
                            fileChooserCallback?.onReceiveValue(null)
                            fileChooserCallback = null
                        }
                    }
                )
                // True tells the WebView that the result will arrive through the stored callback.
                return true
            }
        }
    }

    /**
     * 处理支付结果回跳：若待支付结果且返回支付请求码，则加载支付返回地址。
     * 同时通过媒体选择助手处理文件选择回调，回传给 WebView。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a return from the weixin pay launch while payment is pending reloads the page. Both
        // values are reset afterwards so the next navigation loads normally.
        if (requestCode == payRequestCode && payPending) {

            if (payResultUrl.isEmpty()) {
                // With a base of B, the page loads B/#/customBack/payResult.
                payResultUrl = ApiClient.alternateBaseUrl + payResultPath
                viewBinding.wvContent.loadUrl(payResultUrl)
            } else if (payResultUrl.isNotEmpty()) {
                //支付完成，二次调起返回的url
                viewBinding.wvContent.loadUrl(payResultUrl)
            }
            payPending = false
            payResultUrl = ""
        }

        // 文件选择回调：将选择结果转换为 Uri 数组传递给 WebView
        MediaPickerHelper.handleSelectionResult(requestCode, data,
            imageResult = { paths ->
                val uris = paths.map { path -> getFileUri(File(path)) }
                if (fileChooserCallback != null) {
                    fileChooserCallback?.onReceiveValue(uris.toTypedArray())
                    fileChooserCallback = null
                }
            },
            fileResult = { uri ->
                // 回传单个 Uri，没有结果时回传 null
                if (fileChooserCallback != null) {
                    fileChooserCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
                    fileChooserCallback = null
                }
            }
        )
    }

    /**
     * 根据文件获取 Uri。
     * 同时兼容 Android 7.0(API 24) 及以上版本对文件共享的要求。
     *
     * @param file 要转换为 Uri 的文件
     * @return 对应的 Uri
     */
    private fun getFileUri(file: File): Uri {
        // From API 24 a content URI is built through FileProvider with authority packageName +
        // ".luckProvider". That authority must match a provider declared in the manifest, or
        // getUriForFile throws. Older versions use a file URI.
        val imageUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this.requireContext(),
                this.context?.packageName + ".luckProvider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
        return imageUri
    }

    /** 带公共请求头请求网页资源，失败时返回 null */
    fun loadWebResource(url: String, headers: Map<String, String>?): WebResourceResponse? {
        // Blocks the calling thread on a synchronous OkHttp call with a new client each time.
        // Common headers go first, caller headers are added after them, and both are sent if a
        // name repeats. Any exception or error returns null.
        return try {
            val client = OkHttpClient()
            val builder = Request.Builder().url(url.trim())
            for ((key, value) in HeaderProvider().buildHeaders()) {
                builder.addHeader(key, value)
            }
            if (headers != null) {
                for ((key, value) in headers) {
                    builder.addHeader(key, value)
                }
            }
            builder.addHeader("Cache-Control", "no-cache")
            val response = client.newCall(builder.build()).execute()
            // If the header is missing, the body's top-level type, such as "text", is used
            // instead.
            var contentType = response.header("Content-Type", response.body?.contentType()?.type)
            if (contentType?.lowercase(Locale.ROOT)?.contains("charset=utf-8") == true) {
                // Removes the charset in any letter case, then strips semicolons. For example
                // "text/html; charset=UTF-8" becomes "text/html; " and finally "text/html".
                contentType = contentType.replace(Regex("(?i)charset=utf-8"), "")
            }
            val mimeType = if (contentType?.contains(";") == true) {
                contentType.replace(";", "").trim()
            } else {
                contentType
            }
            WebResourceResponse(
                mimeType,
                response.header("Content-Encoding", "utf-8"),
                response.body?.byteStream()
            )
        } catch (e: Throwable) {
            null
        }
    }

    /** 音频播放器 */
    var mediaPlayer : MediaPlayer? = null

    /**
     * The web view is emptied and destroyed, and the audio player released, before super runs.
     */
    override fun onDestroy() {
        viewBinding.wvContent.removeAllViews()
        viewBinding.wvContent.destroy()

        mediaPlayer?.release()
        mediaPlayer = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Mirrors onResume: pauses the view, tells the page it is hidden, unregisters the receiver
     * registered in onResume and clears the current URL.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.wvContent.onPause()

        viewBinding.wvContent.callHandler("pageOnShow", arrayOf("hide")) { _: Any? ->

        }
        context?.unregisterReceiver(inputMethodReceiver)

        // 清除当前 URL
        AiPageConfig.setCurrentUrl("")
    }

    /**
     * Registers the keyboard receiver on each resume, matched by the unregister in the next
     * onPause, and records this page as current.
     */
    override fun onResume() {
        super.onResume()

        viewBinding.wvContent.onResume()
        viewBinding.wvContent.callHandler("pageOnShow", arrayOf("show")) { _: Any? ->

        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        context?.registerReceiver(inputMethodReceiver, filter)

        // 设置当前 URL
        AiPageConfig.setCurrentUrl(pageUrl)
    }


    @Subscribe
    fun onWebEvent(webEvent: WebEvent) {
        if (webEventKeys.contains(webEvent.key)) {

            var tempScript = "javascript:${webEvent.key}(\"${webEvent.data}\")"

            LogUtils.e(tempScript)

            loadUrlOrScript(tempScript)
        }
    }

    /**
     * Shared by the first page load and by event scripts. Empty input is ignored.
     */
    private fun loadUrlOrScript(url: String) {
        if (!TextUtils.isEmpty(url)) {
            viewBinding.wvContent.loadUrl(url)
        }
    }

    /** 页面重新可见时的回调 */
    var reloadCallback: () -> Unit = {}


    /** 页面是否已加载完成 */
    var isPageLoaded = false

    /**
     * 处理 WebView 的后退逻辑。
     */
    fun onBackPressedInWeb(): Boolean {
        // Returns true when the caller should close the screen. On internal customBack pages the
        // page handles back itself through webViewBack, unless a load failed. On other pages
        // history is used first.
        val url = viewBinding.wvContent.url ?: ""
        if (url.isNotEmpty() && url.contains("customBack") && isInternalUrl(url)) {
            if (loadFailed) {
                return true
            }
            viewBinding.wvContent.callHandler("webViewBack") { _: Any? ->

            }
            return false
        } else {
            if (viewBinding.wvContent.canGoBack()){
                viewBinding.wvContent.goBack()
                return false
            }
            return true
        }
    }

    /**
     * Runs on the main thread and maps each message key to one page handler. A null event or key
     * is ignored, as are unknown keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendAnswerToWeb(messageEvent: MessageEvent?) {
        val mKey = messageEvent?.mKey ?: return
        messageEvent ?: return

        when (mKey) {
            "GUIDE_USE_TO_WX" -> {
                viewBinding.wvContent.callHandler("keyboardToWxMsg") { _: Any? ->

                }
                return
            }

            "GUIDE_USE_FIRST_API_CALL" -> {
                GuideUseDialog.showGuide(childFragmentManager)
                return
            }

            "api_answer" -> {
                // Any failure while forwarding the answer is swallowed.
                try {
                    viewBinding.wvContent.callHandler(
                        "getClipResponseMessage",
                        arrayOf(messageEvent.mData.toStringOrDefault())
                    ) { _: String? ->

                    }
                } catch (e: Throwable) {
                    // ignored
                }

                return
            }

            "KEY_BOARD_UI_CHANGE" -> {
                // Dropped unless the fragment is resumed, so hidden pages ignore keyboard UI
                // changes.
                if (lifecycle.currentState != Lifecycle.State.RESUMED) return
                viewBinding.wvContent.callHandler(
                    "keyboardStatus",
                    arrayOf(messageEvent.mData)
                ) { _: Any? ->

                }
                return
            }

            "TAB_BAR_CLICK" -> {
                if (lifecycle.currentState != Lifecycle.State.RESUMED) return
                viewBinding.wvContent.callHandler(
                    "onTabbarClick",
                    arrayOf(viewBinding.wvContent.url)
                ) { _: Any? ->

                }
                return
            }

            "login_succeed" -> {
                // Sends the shared token as is. login_cancel sends the same token to loginFailure.
                LogUtils.e("登录成功通知web$token")
                viewBinding.wvContent.callHandler("loginSuccess", arrayOf(token)) { _: Any? ->

                }
                return
            }

            "login_cancel" -> {
                viewBinding.wvContent.callHandler("loginFailure", arrayOf(token)) { _: Any? ->

                }
                return
            }

            "no_count" -> {
                viewBinding.wvContent.callHandler("keyboardResponse") { _: Any? ->

                }
                return
            }

            "mini_program_back" -> {
                viewBinding.wvContent.callHandler("miniprogramBack", arrayOf(messageEvent.mData)) { _: Any? ->

                }
                return
            }

            "guide_use_input_pay" -> {
                viewBinding.wvContent.callHandler("noticeMembersPopup", arrayOf(messageEvent.mData)) { _: Any? ->

                }
                return
            }

            "keyboard_state" -> {
                viewBinding.wvContent.callHandler(
                    "keyboardState",
                    arrayOf(messageEvent.mData)
                ) { _: Any? ->

                }
                return
            }

            "video_advert_failed" -> {
                // Events for another ad are dropped.
                if (videoAdId != messageEvent.mData) return
                viewBinding.wvContent.callHandler(
                    "showVideoAdCallBack",
                    arrayOf("failed", videoAdId)
                ) { _: Any? ->

                }
                return
            }

            "video_advert_finished" -> {
                if (videoAdId != messageEvent.mData) return
                // Only a true result reports success. Null or false report failed.
                viewBinding.wvContent.callHandler(
                    "showVideoAdCallBack",
                    arrayOf(
                        if (AiPageConfig.isVideoAdSuccess()==true)
                        "success" else "failed",
                        videoAdId
                    )
                ) { _: Any? ->

                }
            }
        }
    }

    /**
     * Stops and releases any current player first, so only one plays at a time, and an empty URL
     * just stops playback. Only the exact text "true" enables looping. The completion callback is
     * set only for non-looping playback, and errors are printed.
     */
    fun playAudio(audioUrl: String?, isLoop: String?, playComplete: () -> Unit) {

        try {
            mediaPlayer?.pause()
            mediaPlayer?.release()
            mediaPlayer = null

            if (audioUrl.isNullOrEmpty()) return

            val isL = isLoop?.toBooleanStrictOrNull() ?: false

            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(audioUrl)
                // Playback starts in the prepared listener, not here.
                prepareAsync()
                isLooping = isL
                setOnPreparedListener {
                    start()
                }
                if (!isL) {
                    setOnCompletionListener {
                        playComplete.invoke()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun reloadWeb() {
        viewBinding.wvContent.reload()
    }

    /** 网页无法后退时关闭页面 */
    private fun exitIfCannotGoBack() {
        if (onBackPressedInWeb()) {
            activity?.finish()
        }
    }

    /** 原生桥只开放给域内网页，跳到站外网页时收回 */
    private fun exposeBridges(url: String?) {
        // Exceptions from isInternalUrl count as external, which removes both bridges.
        if (url != null && runCatching { isInternalUrl(url) }.getOrDefault(false)) {
            viewBinding.wvContent.addJavascriptInterface(webJsBridge, "android")
            viewBinding.wvContent.addJavascriptObject(webViewBridge, "")
        } else {
            viewBinding.wvContent.removeJavascriptInterface("android")
            viewBinding.wvContent.removeJavascriptObject("")
        }
    }

    private fun applyUrlRules(url: String?) {
        // noAppHead hides the toolbar but nothing here shows it again. URLs with the payment
        // cashier prefix get an empty title and no right button.
        if (url?.contains("noAppHead") == true) {
            viewBinding.tbTitle.visibility = View.GONE
        } else if (url?.startsWith("https://mclient.alipay.com") == true) {
            viewBinding.tbTitle.setTitle("")
            viewBinding.tbTitle.hideRightButton()
        }
    }

    /** 透明 WebView */
    fun makeWebViewTransparent() {
        viewBinding.wvContent.setBackgroundColor(Color.TRANSPARENT)
        // Also clears any background drawable's alpha, so the content behind can show through.
        viewBinding.wvContent.background?.alpha = 0
    }

    /** 标题栏显隐与状态栏样式 */
    fun setTitleBarVisible(visible: Boolean) {
        viewBinding.tbTitle.visibility = if (visible) View.VISIBLE else View.GONE
        // The light status bar follows toolbar visibility.
        activity?.let { BarUtils.setStatusBarLightMode(it, visible) }
    }

    /** 悬浮窗权限请求结果回调 */
    var overlayResultCallback: ((Boolean) -> Unit)? = null

    /**
     * Returns the live set, so keys added by callers are seen by onWebEvent.
     */
    fun getWebEventKeys(): HashSet<String> = webEventKeys
    fun getWebView(): MyWebView = viewBinding.wvContent
    fun getPayRequestCode(): Int = payRequestCode

    /**
     * 处理悬浮窗权限设置结果。
     */
    val overlayPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onOverlayPermissionResult(this, it) }

    private fun onOverlayPermissionResult(fragment: WebViewFragment, result: ActivityResult) {
        // Checks the actual overlay permission rather than the result code, binds the float
        // service if it is granted, then reports to the stored callback.
        val hasPermission = PermissionUtils.isGrantedDrawOverlays()
        if (hasPermission) {
            FloatWindowManager.getInstance().controller.bindFloatService()
        }
        fragment.overlayResultCallback?.invoke(hasPermission)
    }

    /**
     * 跳转到应用的"显示在其他应用的上层"权限设置页面。
     *
     * @param activity Fragment 所在的 Activity，用于获取 packageName
     * @param callback 权限授权结果回调
     */
    fun requestOverlayPermission(
        activity: FragmentActivity,
        callback: ((Boolean) -> Unit)?
    ) {
        AiPageConfig.setFilePickerActive(false)
        try {
            // Stored before launching so the result handler can find it.
            this.overlayResultCallback = callback
            // Targets the system settings overlay details screen for this package through
            // SubSettings extras. If the launch throws, the catch falls back to
            // PermissionUtils.requestDrawOverlays, which calls the callback directly.
            val action = Intent("android.intent.action.MAIN")
            action.setComponent(
                ComponentName(
                    "com.android.settings",
                    "com.android.settings.SubSettings"
                )
            )
            action.putExtra(
                ":settings:show_fragment",
                "com.android.settings.applications.appinfo.DrawOverlayDetails"
            )
            action.putExtra(
                ":settings:show_fragment_as_subsetting",
                true
            )
            val settings = Bundle()
            settings.putString("package", activity.packageName)
            action.putExtra(
                ":settings:show_fragment_args",
                settings
            )
            action.putExtra(
                ":settings:show_fragment_title",
                "悬浮窗权限"
            )
            overlayPermissionLauncher.launch(action)
        } catch (e: Exception) {
            e.printStackTrace()
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    callback?.invoke(true)
                    FloatWindowManager.getInstance().controller.bindFloatService()
                }
                override fun onDenied() {
                    callback?.invoke(false)
                }
            })
        }
    }
}
