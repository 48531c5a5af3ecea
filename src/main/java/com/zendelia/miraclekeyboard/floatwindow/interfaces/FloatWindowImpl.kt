/*
 * Connects the app to FloatWindowService and forwards float-window commands to the instance that
 * the service holds. attachApplication stores the Application and observes the process lifecycle.
 * bindFloatService then binds the service, and the connection stores it and initialises its float
 * window. Process start and stop are passed on as foreground changes, and destroy unbinds. A
 * launcher must be registered from an activity or fragment before requestOverlayPermission opens
 * the overlay settings screen. Its result checks canDrawOverlays, binds the service when granted
 * and reports to the stored callback.
 */
package com.zendelia.miraclekeyboard.floatwindow.interfaces

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowService
import config.AiPageConfig
import api.FloatWindowApi

class FloatWindowImpl : FloatWindowApi, DefaultLifecycleObserver {
    /**
     * Stays null until attachApplication runs, and until then bindFloatService and onDestroy do
     * nothing.
     */
    private var application: Application? = null
    /**
     * Each requestOverlayPermission call overwrites this, and only the launcher result handlers
     * read it.
     */
    private var permissionCallback: ((granted: Boolean) -> Unit)? = null

    /**
     * Set only in onServiceConnected. While it is null, every forwarding method is a no-op and
     * showPermission returns false.
     */
    private var service: FloatWindowService? = null

    private inner class FloatWindowConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {}

        /**
         * The cast throws ClassCastException if the binder is not a FloatWindowBinder. init runs
         * again on every reconnection.
         */
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            this@FloatWindowImpl.service =
                (service as FloatWindowService.FloatWindowBinder).getService()
            this@FloatWindowImpl.service?.getFloatWindowInstance()?.init()
        }
    }

    private val serviceConnection = FloatWindowConnection()

    /**
     * The last registration wins. While it is null, launch is skipped and the permission callback
     * is never called.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Used only by the fallback path. On grant it reports before binding, which is the reverse of
     * the launcher handlers.
     */
    private class PermissionCallback(
        private val callback: ((granted: Boolean) -> Unit)?,
        private val floatWindow: FloatWindowImpl
    ) : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            callback?.invoke(true)
            floatWindow.bindFloatService()
        }

        override fun onDenied() {
            callback?.invoke(false)
        }
    }

    /**
     * AndroidX requires this registration before the activity reaches STARTED, or it throws.
     */
    override fun registerActivityLauncher(activity: FragmentActivity) {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onActivityResult(activity, this, it) }
    }

    companion object {
        /**
         * The result code is ignored, and the grant is read straight from canDrawOverlays. The
         * service is bound before the callback runs.
         */
        private fun onActivityResult(
            activity: FragmentActivity,
            float: FloatWindowImpl,
            result: ActivityResult
        ) {
            val granted = Settings.canDrawOverlays(activity)
            if (granted) {
                float.bindFloatService()
            }
            float.permissionCallback?.invoke(granted)
        }

        private fun onFragmentResult(
            fragment: Fragment,
            float: FloatWindowImpl,
            result: ActivityResult
        ) {
            // requireActivity throws if the fragment is no longer attached when the result
            // arrives.
            val granted = Settings.canDrawOverlays(fragment.requireActivity())
            if (granted) {
                float.bindFloatService()
            }
            float.permissionCallback?.invoke(granted)
        }
    }

    override fun registerFragmentLauncher(fragment: Fragment) {
        launcher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onFragmentResult(fragment, this, it)
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        LogUtils.e("float onCreate")
    }

    /**
     * With ProcessLifecycleOwner this means the app has come to the foreground, and onStop means
     * it has gone to the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        service?.getFloatWindowInstance()?.onForegroundChanged(true)
        LogUtils.e("float onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        service?.getFloatWindowInstance()?.onForegroundChanged(false)
        LogUtils.e("float onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Does nothing if attachApplication was never called.
        application?.unbindService(serviceConnection)
        LogUtils.e("float onDestroy")
        super.onDestroy(owner)
    }

    override fun invisible() {
        service?.getFloatWindowInstance()?.invisible()
    }

    override fun refresh() {
        service?.getFloatWindowInstance()?.refresh()
    }

    override fun update(toucher: Boolean, screen: Boolean, float: Boolean) {
        service?.getFloatWindowInstance()?.updatePreference(toucher, screen, float)
    }

    override fun send(message: String?) {
        service?.getFloatWindowInstance()?.updateContent(message)
    }

    override fun showPermission(): Boolean {
        return service?.getFloatWindowInstance()?.isPermissionOk() ?: false
    }

    override fun requestOverlayPermission(
        activity: FragmentActivity,
        callback: ((granted: Boolean) -> Unit)?
    ) {
        // The flag is cleared before any attempt to open the settings screen.
        AiPageConfig.setOverlayPermissionFlag(false)
        try {
            this.permissionCallback = callback

            // Opens the overlay details page for this package through an explicit settings
            // component. If that activity cannot be resolved, launch throws and the catch takes
            // over.
            val intent = Intent(Intent.ACTION_MAIN)
            val componetName =
                ComponentName("com.android.settings", "com.android.settings.SubSettings")
            intent.component = componetName
            intent.putExtra(
                ":settings:show_fragment",
                "com.android.settings.applications.appinfo.DrawOverlayDetails"
            )
            intent.putExtra(":settings:show_fragment_as_subsetting", true)
            val bundle = Bundle()
            bundle.putString("package", activity.packageName)
            intent.putExtra(":settings:show_fragment_args", bundle)
            intent.putExtra(":settings:show_fragment_title", "悬浮窗权限")
            launcher?.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback request goes through PermissionUtils and reports through
            // PermissionCallback instead of the launcher.
            PermissionUtils.requestDrawOverlays(PermissionCallback(callback, this))
        }
    }

    override fun bindFloatService() {
        val lApp = application ?: return
        // BIND_AUTO_CREATE starts the service if it is not already running. Every call rebinds
        // with the same connection.
        lApp.bindService(
            Intent(lApp, FloatWindowService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun attachApplication(application: Application) {
        this.application = application
        // Must run before bindFloatService, since the binding depends on the stored application.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
