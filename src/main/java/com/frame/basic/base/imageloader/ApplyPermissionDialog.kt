/*
 * Guards access to the READ_MEDIA_IMAGES permission. The companion entry points first check
 * whether it is already granted; if not, they show this dialog, and its confirm button starts the
 * XXPermissions request. Results come back through a private OnPermissionCallback class that
 * forwards them to the caller's lambdas. The dialog itself only runs the onConfirm or onCancel
 * lambda it was built with and then dismisses, so the system request can only start after the user
 * taps confirm.
 */
package com.frame.basic.base.imageloader

import android.Manifest
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.frame.basic.base.databinding.BaseDialogApplyPermissionBinding
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster

/**
 * PermissionNotAgreeDialog uses the same pair of aliases for its two button callbacks.
 */
typealias OnConfirm = (() -> Unit)
typealias OnCancel = (() -> Unit)

/**
 * In order to facilitate the calling of external reading permission requests,
 * a dialog box is provided here to prompt the application for permissions
 */
internal class ApplyPermissionDialog constructor(
    val onConfirm: OnConfirm = {},
    val onCancel: OnCancel = {},
) : BaseDialog<BaseDialogApplyPermissionBinding>() {

    companion object {

        @MainThread
        fun showInFragment(
            fragment: Fragment,
            onDenied: (() -> Unit)? = null,
            onGranted: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ) {
            // A fragment with no context makes the call return at once, and none of the three
            // callbacks fires.
            val ctx = fragment.context ?: return
            val permission = Manifest.permission.READ_MEDIA_IMAGES
            // When the permission is already held, onGranted runs synchronously and no dialog is
            // shown.
            if (XXPermissions.isGranted(ctx, permission)) {
                onGranted?.invoke()
            } else {
                // Cancel only forwards to the caller's onCancel, so neither onGranted nor onDenied
                // fires on that path.
                ApplyPermissionDialog(onConfirm = {
                    XXPermissions.with(fragment).permission(permission).request(/*当有权限请求的时候回调此方法*/
                        FragmentPermissionCallback(onGranted, onDenied)
                    )
                }, onCancel = {
                    onCancel?.invoke()
                }).showFromFragment(fragment)
            }
        }

        @MainThread
        fun showInActivity(
            activity: FragmentActivity,
            onDenied: (() -> Unit)? = null,
            onGranted: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ) {
            val permission = Manifest.permission.READ_MEDIA_IMAGES
            // This follows the same flow as showInFragment, but the activity serves as its own
            // context, so there is no early return.
            if (XXPermissions.isGranted(activity, permission)) {
                onGranted?.invoke()
            } else {
                ApplyPermissionDialog(onConfirm = {
                    XXPermissions.with(activity).permission(permission).request(/*当有权限请求的时候回调此方法*/
                        ActivityPermissionCallback(onGranted, onDenied)
                    )
                }, onCancel = {
                    onCancel?.invoke()
                }).showFromActivity(activity)
            }
        }
    }

    private class FragmentPermissionCallback(
        private val onGranted: (() -> Unit)?,
        private val onDenied: (() -> Unit)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // A partial grant (all == false) invokes neither lambda here.
            if (all) {
                onGranted?.invoke()
            }
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            Toaster.show("")
            // onDenied runs whether or not the denial is permanent, because the never flag is not
            // read.
            onDenied?.invoke()
        }
    }

    // This has the same behaviour as FragmentPermissionCallback and is only paired with the
    // activity entry point.
    private class ActivityPermissionCallback(
        private val onGranted: (() -> Unit)?,
        private val onDenied: (() -> Unit)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            if (all) {
                onGranted?.invoke()
            }
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            Toaster.show("")
            onDenied?.invoke()
        }
    }

    override fun bindView(): BaseDialogApplyPermissionBinding {
        return BaseDialogApplyPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Each button runs its callback before dismiss, so the callback executes while the dialog
        // is still showing, and callers never dismiss it themselves.
        binding?.tvCancel?.setOnDebouncedClick {
            onCancel.invoke()
            dismiss()
        }
        binding?.tvConfirm?.setOnDebouncedClick {
            onConfirm.invoke()
            dismiss()
        }
    }
}
