/*
 * Shows a non-cancelable dialog whose background image URL comes from AiPageConfig, and decides
 * which startup guide dialogs to queue. showIfNeeded queues this dialog at priority 80 while the
 * feature is enabled and a persisted show count is below 2. It also queues PushOpenGuideDialog at
 * priority 70 when the "pushDialogShow" preference is still set and notifications are off. Clicks
 * and shows are reported to StatisticsReporter with dialogType and an operateType code.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import androidx.fragment.app.FragmentManager
import config.AiKeys
import config.AiPageConfig
import coil.load
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogEmotionalBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.push.PushHelper
import com.zendelia.miraclekeyboard.utils.openQrCodePage
import cn.hx.prioritydialog.DialogHost

/**
 * dialogType is passed to every statistics call and to openQrCodePage; showIfNeeded always builds
 * the dialog with the default 0.
 */
class EmotionalGuideDialog(val dialogType: Int = 0) : BaseDialog<DialogEmotionalBinding>() {
    private val pageTag = "emotionalPage"

    init {
        setNotCancelable()
    }

    override fun bindView(): DialogEmotionalBinding {
        return DialogEmotionalBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding?.ivClose?.setOnDebouncedClick {
            StatisticsReporter.reportDialogClick(page = pageTag, dialogType = dialogType, operateType = 2)
            dismiss()
        }
        // Tapping the image reports operateType 0, opens the QR code page, then dismisses.
        binding?.ivEmotionalBg?.setOnDebouncedClick {
            StatisticsReporter.reportDialogClick(page = pageTag, dialogType = dialogType, operateType = 0)
            openQrCodePage(dialogType)
            dismiss()
        }
        // Reported on each initView, so a recreated view reports a second show.
        StatisticsReporter.reportDialogShow(page = pageTag, dialogType = dialogType)
        //加载背景图，加载时显示占位图
        binding?.ivEmotionalBg?.let { imageView ->
            imageView.load(AiPageConfig.emotionalBgUrl()) {
                // The bundled drawable is shown while the remote image is loading.
                placeholder(R.drawable.ic_emotional_bg)
            }
        }
    }

    companion object {
        fun showIfNeeded(manager: FragmentManager?, dialogHost: DialogHost) {
            val url = AiPageConfig.emotionalBgUrl()
            // A null or empty URL returns before both checks, so the push guide is skipped as
            // well.
            if (url.isNullOrEmpty()) return
            val isShowDialog = SpUtils.getInt(AiKeys.emotionalShowCountKey(), 0)
            // Counts 0 and 1 pass, so the dialog is queued at most twice; the count is raised when
            // the dialog is queued, not when it is displayed.
            if (AiPageConfig.isEmotionalEnabled() && isShowDialog < 2) {
                manager?.let {
                    val dialog = EmotionalGuideDialog()
                    dialog.priorityConfig.setPriority(80)
                    dialogHost.showPriorityDialog(dialog, true)
                    SpUtils.putInt(AiKeys.emotionalShowCountKey(), isShowDialog + 1)
                }
            }
            // Defaults to true, so the first run qualifies; PushOpenGuideDialog clears the flag
            // once it is shown.
            if (SpUtils.getBoolean("pushDialogShow", true)) {
                if (!PushHelper.isNotificationEnabled(Utils.getApp())) {
                    val dialog = PushOpenGuideDialog()
                    dialog.priorityConfig.setPriority(70)
                    dialogHost.showPriorityDialog(dialog, true)
                }
            }
        }
    }
}
