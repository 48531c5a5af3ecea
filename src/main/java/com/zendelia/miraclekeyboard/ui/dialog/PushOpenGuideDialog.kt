/*
 * Asks the user to turn on notifications; EmotionalGuideDialog.showIfNeeded queues it. Cancel
 * reports code 1 and open reports code 2 under "noticePage", and both buttons dismiss.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.databinding.DialogPushOpenGuideBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.push.PushHelper

class PushOpenGuideDialog : BaseDialog<DialogPushOpenGuideBinding>() {

    init {
        setNotCancelable()
    }

    override fun bindView(): DialogPushOpenGuideBinding {
        return DialogPushOpenGuideBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding?.tvCancel?.setOnDebouncedClick {
            StatisticsReporter.reportClick("noticePage", operateType = 1)
            dismiss()
        }
        binding?.tvOpen?.setOnDebouncedClick {
            StatisticsReporter.reportClick("noticePage", operateType = 2)
            // Opens the system notification settings before dismissing, while requireContext still
            // has an attached context.
            PushHelper.openNotificationSettings(requireContext())
            dismiss()
        }
        // Cleared as soon as the view is set up, whatever the user chooses, so showIfNeeded will
        // not queue this dialog again.
        SpUtils.putBoolean("pushDialogShow", false)
        StatisticsReporter.reportPageShow(page = "noticePage")
    }
}
