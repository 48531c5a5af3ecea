/*
 * Hooks into the XXPermissions request lifecycle to show extra dialogs around the system
 * permission prompt. Launching a request sets a shared flag. After 300 ms on the main looper, a
 * tips dialog is shown only if the request is still in flight. Finishing clears the flag and
 * dismisses that dialog. When a denial is permanent and the activity is a FragmentActivity, a
 * dialog offers the settings page, turns off an app-switch check in AppConfigStore, and reports
 * success to the original callback if the user grants there.
 */
package com.zendelia.miraclekeyboard.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import com.frame.basic.base.imageloader.ApplyPermissionTipsDialog
import com.frame.basic.base.imageloader.PermissionNotAgreeDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import config.AppConfigStore

class PermissionRequestInterceptor : OnPermissionInterceptor {
    /**
     * True only between launch and finish; it stops the delayed tips dialog from appearing after
     * the request has ended.
     */
    private var permissionRequested = false

    @UiThread
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?,
    ) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        permissionRequested = true
        // If finishPermissionRequest runs within these 300 ms, the flag is already false and no
        // tips dialog is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            showPermissionTips(activity)
        }, 300)
    }

    @UiThread
    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?,
    ) {
        super.deniedPermissionRequest(
            activity,
            allPermissions,
            deniedPermissions,
            doNotAskAgain,
            callback,
        )

        val fragmentActivity = activity as? FragmentActivity
        // Only permanent denials get the settings dialog, and only when the activity can host a
        // fragment-based dialog.
        if (doNotAskAgain && fragmentActivity != null) {
            PermissionNotAgreeDialog(
                onConfirm = {
                    AppConfigStore.setAppSwitchCheckEnabled(false)
                    XXPermissions.startPermissionActivity(
                        activity,
                        deniedPermissions,
                        object : OnPermissionPageCallback {
                            override fun onGranted() {
                                callback?.onGranted(allPermissions, true)
                            }

                            // A denial on the settings page is ignored, so the original callback
                            // hears nothing.
                            override fun onDenied() {
                            }
                        },
                    )
                },
            ).showFromActivity(fragmentActivity)
        }
    }

    @UiThread
    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?,
    ) {
        permissionRequested = false
        (activity as? FragmentActivity)?.let {
            ApplyPermissionTipsDialog.dismissIfShown(it.supportFragmentManager)
        }
    }

    @UiThread
    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        grantedPermissions: MutableList<String>,
        all: Boolean,
        callback: OnPermissionCallback?,
    ) {
        super.grantedPermissionRequest(
            activity,
            allPermissions,
            grantedPermissions,
            all,
            callback,
        )
    }

    private fun showPermissionTips(activity: Activity) {
        // 只有请求过权限，才能显示需要手动授权权限的弹窗
        if (!permissionRequested) return

        // A finishing or destroyed activity gets no dialog even while the flag is still set.
        if (!activity.isFinishing && !activity.isDestroyed && activity is FragmentActivity) {
            ApplyPermissionTipsDialog.showIfNeeded(activity.supportFragmentManager)
        }
    }
}
