/*
 * Sets up the application process. The dialog manager and API hosts are initialized in every
 * process. Then the code branches: the main process sets up the float window, warms up WebView,
 * runs the SDK initializers and sets the AutoSize design size. Other processes only give WebView
 * its own data directory. Finally, every process configures Toaster and a Coil image loader that
 * can decode GIFs.
 */
package com.zendelia.miraclekeyboard

import android.content.MutableContextWrapper
import android.os.Build
import android.view.Gravity
import android.webkit.WebView
import cn.hx.prioritydialog.PriorityDialogManager
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.frame.basic.base.BaseApplication
import androidx.lifecycle.ViewModelLazy
import com.hjq.toast.Toaster
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.utils.AppInitializer
import com.zendelia.miraclekeyboard.viewmodel.FloatWindowViewModel
import me.jessyan.autosize.AutoSizeConfig
import sdk.SdkInitializer

class Application : BaseApplication() {

    /**
     * The view model is resolved from the application's own ViewModelStore, so one
     * FloatWindowViewModel lives for the whole process. It is created on the first read of
     * floatWindowViewModel.
     */
    private val floatWindowViewModelLazy = ViewModelLazy(
        FloatWindowViewModel::class, { (applicationContext as BaseApplication).viewModelStore }, {
            (applicationContext as BaseApplication).defaultViewModelProviderFactory
        }
    )
    val floatWindowViewModel by floatWindowViewModelLazy

    override fun onCreate() {
        super.onCreate()
        PriorityDialogManager.init(this)
        initApiHost()
        val processName = ProcessUtils.getCurrentProcessName()
        LogUtils.e("currentProcess--->$processName")
        if (packageName == processName) {//主进程
            FloatWindowManager.getInstance().init(this)
            // Creating a throwaway WebView loads the WebView engine at startup; the instance is
            // not kept.
            WebView(MutableContextWrapper(this))
            AppInitializer.initAppSdks(this)
            // Sizes are scaled from a 360×780 dp design, based on screen width.
            AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(780).setUseDeviceSize(true).setBaseOnWidth(true)
            SdkInitializer.init(this)
        } else {//多进程
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android 9 (P), processes may not share a WebView data directory. The
                // process name gives each process a distinct suffix, which must be set before that
                // process uses any WebView.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        initToaster(this)
        val builder = ImageLoader.Builder(this)
        val registryBuilder = ComponentRegistry.Builder()
        // ImageDecoder-based decoding needs API 28. Older devices fall back to GifDecoder.
        if (Build.VERSION.SDK_INT >= 28) {
            registryBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            registryBuilder.add(GifDecoder.Factory())
        }
        Coil.setImageLoader(builder.components(registryBuilder.build())
            .placeholder(R.mipmap.ic_launcher).build())
    }

    fun initApiHost() {
        // The system property backend.url (the backend stand-in, stubs/backend) replaces the hosts.
        ApiClient.baseUrl = System.getProperty("backend.url") ?: "https://api.app.example"
        // If backend.url is unset, the first branch compares baseUrl with null and never matches,
        // so the known hosts decide. If the property is set, the alternate host is that same URL
        // with one trailing "/" removed, even when it equals a known host. Any unmatched baseUrl
        // falls to the test front host.
        ApiClient.alternateBaseUrl = when (ApiClient.baseUrl) {
            // the web root without the trailing slash, as the code's own web hosts are written
            System.getProperty("backend.url") -> ApiClient.baseUrl.removeSuffix("/")
            "https://api.app.example" -> {
                "https://front.app.example"
            }
            "https://api-pre.app.example" -> {
                "https://front-pre.app.example"
            }
            else -> {
                "https://front-test.app.example"
            }
        }
    }

    /**
     * Runs in every process, after the process-specific setup. Toaster.init comes before the view
     * and gravity settings that configure it.
     */
    fun initToaster(application: Application) {
        Toaster.init(application)
        Toaster.setView(R.layout.toast_custom_view)
        Toaster.setGravity(Gravity.CENTER)
    }

}
