/*
 * Shows a non-cancelable guide dialog that reports its exposure and clicks, and animates a growing
 * user count. It either sends the user to the AI chat tab of the main screen or closes. The
 * companion's show stores the close callback and source in static fields that initView later
 * reads. So show must run before the dialog is built, and each call replaces the values left by
 * any earlier one. With a dialog host the dialog is queued at priority 90; otherwise it is shown
 * directly through the fragment manager.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogAi1Binding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.scale
import cn.hx.prioritydialog.DialogHost
import tab.TabType
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random

class AIGuideDialogOne: BaseDialog<DialogAi1Binding>() {

    private val pageSource = "aiGuide"
    /**
     * The count is per instance, so every new dialog restarts it from 13400.
     */
    private var onlineCount = 13400

    init {
        setNotCancelable()
        setWidth(360.dpToPxInt())
    }

    companion object {

        private var closeCallback: (Boolean) -> Unit = {}
        private var fromSource = ""

        fun show(
            fragmentManager: FragmentManager,
            dialogHost: DialogHost?,
            close: (Boolean) -> Unit = { },
            from: String
        ) {
            closeCallback = close
            fromSource = from
            if (dialogHost == null) {
                AIGuideDialogOne().showFromManager(fragmentManager)
            } else {
                dialogHost.showPriorityDialog(AIGuideDialogOne().apply { priorityConfig.priority = 90 }, true)
            }
        }
    }

    override fun bindView(): DialogAi1Binding {
        return DialogAi1Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        StatisticsReporter.reportExposure(pageSource, 1, fromSource)

        binding?.apply {
            ivClose.setOnDebouncedClick {
                StatisticsReporter.reportClick(pageSource, 1, fromSource, 2)
                // Only the close button invokes the callback, always with true; the try path
                // dismisses without calling it.
                closeCallback.invoke(true)
                dismiss()
            }
            ivTry.setOnDebouncedClick {
                StatisticsReporter.reportClick(pageSource, 1, fromSource, 1)
                ActivityUtils.startActivity(
                    bundleOf(
                        "tabCode" to TabType.AI_CHAT.code,
                        "aiAssistantTab" to 1
                    ),
                    MainActivity::class.java
                )
                dismiss()
            }

            ivTry.scale()
            // Refresh the user count once per second while the dialog is alive
            lifecycleScope.launch {
                // The first text is drawn before any delay, and the loop ends when the lifecycle
                // scope is cancelled as the dialog is destroyed.
                while (isActive) {
                    val part1 = "已有"
                    val part3 = "人正在使用"
                    SpanUtils.with(tvText)
                        .append(part1)
                        .append(onlineCount.toString())
                        .setForegroundColor(Color.parseColor("#FF0000"))
                        .append(part3)
                        .create()

                    delay(1000)
                    // nextInt excludes 20, so each second adds 5 to 19; for example, 13400 becomes
                    // somewhere from 13405 to 13419.
                    onlineCount += Random.nextInt(5, 20)
                }
            }
        }
    }
}
