/*
 * Shows a full-width tips dialog that enters with BaseDialogTopAnimation, and removes it again
 * later. Both companion helpers use the class's simple name as the fragment tag, so dismissIfShown
 * finds the instance that showIfNeeded added.
 */
package com.frame.basic.base.imageloader

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.frame.basic.base.R
import com.frame.basic.base.databinding.BaseDialogPermissionTipsBinding
import com.frame.basic.base.ui.BaseDialog

internal class ApplyPermissionTipsDialog : BaseDialog<BaseDialogPermissionTipsBinding>() {

    init {
        // It is called in the initializer so it is in place before onCreateDialog runs.
        setMatchParent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The animation is set on the window of the dialog that BaseDialog builds, so it
            // affects only this dialog.
            window?.setWindowAnimations(R.style.BaseDialogTopAnimation)
        }
    }

    override fun bindView(): BaseDialogPermissionTipsBinding {
        return BaseDialogPermissionTipsBinding.inflate(layoutInflater)
    }

    companion object {

        fun dismissIfShown(manager: FragmentManager?) {
            (manager?.findFragmentByTag(ApplyPermissionTipsDialog::class.java.simpleName) as? ApplyPermissionTipsDialog)?.dismiss()
        }

        fun showIfNeeded(manager: FragmentManager?) {
            manager?.let {
                // showNow commits synchronously, so a following dismissIfShown can already find
                // the fragment by tag. A null manager does nothing.
                ApplyPermissionTipsDialog().showNow(
                    it, ApplyPermissionTipsDialog::class.java.simpleName
                )
            }
        }
    }
}
