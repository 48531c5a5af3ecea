/*
 * Binds a floating-window service through one lazy singleton, asks for the overlay permission, and
 * passes process foreground changes to the service. init must run first: it stores the Application
 * and observes the process lifecycle, and without it startFloatWindow binds nothing.
 * injectLauncher registers the settings result handler. goSettingsOpenFloatWindowOverlay then
 * opens overlay settings; on return, an allowed overlay binds the service and the callback
 * receives the result. Once connected, the service observes the Application and shows the window.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.Application

class FloatWindowHelper private constructor() : DefaultLifecycleObserver {

    companion object {
        /**
         * Created on first access; the constructor is private, so this is the only instance.
         */
        val INSTANCE:FloatWindowHelper by lazy { FloatWindowHelper() }
    }

    private var launcher: ActivityResultLauncher<Intent>? = null
    private var callback: ((Boolean) -> Unit)? = null
    private var application: Application? = null
    private var floatWindowService: FloatWindowService? = null

    fun init(application: Application) {
        this.application = application
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun getFloatService() = floatWindowService

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast assumes the binder comes from FloatWindowService; any other binder throws
            // ClassCastException.
            val floatWindowService = (binder as FloatWindowService.FloatWindowBinder).service
            this@FloatWindowHelper.floatWindowService = floatWindowService
            this@FloatWindowHelper.floatWindowService?.observer(
                application
            )
            this@FloatWindowHelper.floatWindowService?.floatWindowShow()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Call this early in the fragment's setup, because registerForActivityResult rejects late
     * registration; until it runs, launcher stays null and the settings request does nothing.
     */
    fun injectLauncher(fragment: Fragment) {
        launcher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val canDrawOverlays = Settings.canDrawOverlays(fragment.requireActivity())
                if (canDrawOverlays) {
                    startFloatWindow()
                }
                callback?.invoke(canDrawOverlays)
            }
    }

    //浮窗权限 跳转
    @SuppressLint("QueryPermissionsNeeded")
    fun goSettingsOpenFloatWindowOverlay(
        activity: FragmentActivity,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Only the latest callback is kept, so a second request made before the first returns
        // replaces it.
        this.callback = callback
        launcher?.launch(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${activity.packageName}")
            )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        application?.unbindService(serviceConnection)
        LogUtils.e("float onDestroy")
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The process stops once its last activity stops; before the service connects, this call
        // does nothing.
        floatWindowService?.setProcessForeground(false)
        LogUtils.e("float onStop")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        floatWindowService?.setProcessForeground(true)
        LogUtils.e("float onStart")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        LogUtils.e("float onCreate")
    }

    //state 是否显示
    fun isFloatWindowShow() = floatWindowService?.isFloatWindowShow() ?: false

    fun startFloatWindow() {
        // BIND_AUTO_CREATE creates the service if needed, and each call binds again; the window is
        // shown in onServiceConnected.
        application?.bindService(
            Intent(application, FloatWindowService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }
}
