/*
 * Shows a fixed 360dp guide dialog that the user cannot dismiss by back or outside taps, and
 * reports its display and button clicks to StatisticsReporter. Callers go through the companion
 * show, which stores the close callback and source in static fields before the dialog is created,
 * because initView reads them later. With a DialogHost the dialog is queued at priority 90;
 * without one it is shown directly through the FragmentManager.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogAi2Binding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.playVerticalBounce
import cn.hx.prioritydialog.DialogHost
import tab.TabType

/**
 * AI引导弹窗2
 */
class AIGuideDialogTwo : BaseDialog<DialogAi2Binding>() {

    /**
     * Identifier sent with both the show report and every click report.
     */
    private val guideName: String = "aiGuide"

    init {
        setNotCancelable()
        setWidth(dpToPxInt(360))
    }

    override fun bindView(): DialogAi2Binding {
        return DialogAi2Binding.inflate(layoutInflater)
    }

    /**
     * These fields are shared by all instances, so a second show call overwrites the callback and
     * source of a dialog not yet initialised.
     */
    companion object {
        /* 是否关闭弹窗回调 */
        private var closeCallback: (Boolean) -> Unit = {}

        /* 从哪里弹出 */
        private var fromSource: String = ""

        /**
         * 显示弹窗
         * @param from 从哪里弹出
         */
        fun show(fragmentManager: FragmentManager, dialogHost: DialogHost?, close: (Boolean) -> Unit = {}, from: String
        ) {
            // Set before the dialog is built, since initView and the click handlers read them.
            this.closeCallback = close
            fromSource = from
            if (dialogHost != null) {
                AIGuideDialogTwo().also { dialog ->
                    dialog.getPriorityConfig().setPriority(90)
                    dialogHost.showPriorityDialog(dialog, true)
                }
            } else {
                AIGuideDialogTwo().showFromManager(fragmentManager)
            }
        }
    }

    override fun initView() {
        super.initView()

        // 弹窗展示曝光
        StatisticsReporter.reportDialogShow(guideName, 2, fromSource)

        binding?.run {
            // 关闭
            ivClose.setOnDebouncedClick {
                // The last argument is 2 for close and 1 for try, which separates the two actions
                // in the report.
                StatisticsReporter.reportDialogClick(guideName, dialogSeq = 2, fromSource, 2)
                closeCallback(true)
                dismiss()
            }
            // 体验
            ivTry.setOnDebouncedClick {
                StatisticsReporter.reportDialogClick(guideName, dialogSeq = 2, fromSource, 1)
                // Opens MainActivity on the AI chat tab with aiAssistantTab set to 2. This path
                // dismisses without calling closeCallback.
                ActivityUtils.startActivity(
                    bundleOf("tabCode" to TabType.AI_CHAT.code, "aiAssistantTab" to 2),
                    MainActivity::class.java
                )
                dismiss()
            }

            //扫描线上下滚动
            playVerticalBounce(ivScanLine, duration = 2000L, moveDistance = dpToPxInt(200).toFloat())

            // 监听 lottie 播放结束后隐藏它
            lavAi2.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
                // Hiding on end removes the finished Lottie view from the layout.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // lottie 播放结束后隐藏它
                    lavAi2.visibility = View.GONE
                }
            })
        }
    }

}
