/*
 * Asks the user to confirm or cancel through a two-button dialog, running the matching OnConfirm
 * or OnCancel lambda, both of which default to no-ops.
 */
package com.frame.basic.base.imageloader

import com.frame.basic.base.databinding.BaseDialogNotAgreeBinding
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog

internal class PermissionNotAgreeDialog constructor(
    val onConfirm: OnConfirm = {},
    val onCancel: OnCancel = {}
) : BaseDialog<BaseDialogNotAgreeBinding>() {

    override fun bindView(): BaseDialogNotAgreeBinding {
        return BaseDialogNotAgreeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The callback runs first and then the dialog dismisses itself, so callers never dismiss
        // it.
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
