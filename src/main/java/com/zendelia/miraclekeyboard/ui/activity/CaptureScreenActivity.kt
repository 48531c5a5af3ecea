/*
 * Shows a floating-ball option sheet with cancel, switch-keyboard, capture and upload-image
 * actions. The last three report a click whose extendParam2 is 1, 2 or 3 and hide the float ball
 * through AppConfigStore. Capture asks for MediaProjection consent through the result launcher. On
 * approval, the launcher passes the result extras and "resultCode" to ScreenshotService. The task
 * is removed right after each action, or after the consent result in the capture case.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.databinding.ActivityOutsideOverBinding
import com.zendelia.miraclekeyboard.floatwindow.ScreenshotService
import com.zendelia.miraclekeyboard.inputmethod.InputMethodHelper
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import tab.TabType
import config.AiPageConfig
import config.AppConfigStore

class CaptureScreenActivity : BaseActivity<ActivityOutsideOverBinding>() {

    /**
     * Lazy, so the system service is looked up only when capture is first tapped, after the
     * activity is attached.
     */
    private val projectionManager by lazy {
        getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * It is registered as a property initializer, so registration happens before the activity is
     * started, which the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                // If consent is denied or cancelled, or the data is null, no service starts;
                // finishAndRemoveTask still runs in every case.
                if (RESULT_OK == it.resultCode) {
                    it.data?.let { data ->
                        val intent = Intent(
                            this,
                            ScreenshotService::class.java
                        )
                        intent.putExtras(data)
                        // The service gets the consent intent's extras and the code separately;
                        // here the code is always RESULT_OK.
                        intent.putExtra("resultCode", it.resultCode)
                        // From API 26 on, startForegroundService is used; the service must then
                        // call startForeground promptly or the system stops it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }

                    }
                }
                finishAndRemoveTask()
            })



    override fun bindView() = ActivityOutsideOverBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // Logged on each initData, meaning once per launch of the sheet.
        StatisticsReporter.trackShow("floatingBall", "useShow")
    }

    override fun initView() {
        super.initView()

        viewBinding.tvCancel.setOnDebouncedClick {
            finishAndRemoveTask()
        }
        viewBinding.tvSwitchKeyboard.setOnDebouncedClick {
            StatisticsReporter.trackClick(
                "floatingBall", "useClick", mapOf(
                    "extendParam2" to 1
                )
            )
            AppConfigStore.setFloatBallVisible(false)
            // The input picker is shown and the task removed at once; the float ball stays hidden.
            InputMethodHelper.showInputPicker(this)
            finishAndRemoveTask()
        }
        viewBinding.tvCapture.setOnDebouncedClick {
            StatisticsReporter.trackClick(
                "floatingBall", "useClick", mapOf(
                    "extendParam2" to 2
                )
            )
            AppConfigStore.setFloatBallVisible(false)
            resultLauncher.launch(projectionManager.createScreenCaptureIntent())
            // The sheet is hidden but the activity is not finished, so it stays alive to receive
            // the consent result; finishing here would lose the callback.
            viewBinding.llRoot.visibility = View.GONE
        }
        viewBinding.tvUploadImg.setOnDebouncedClick {
            StatisticsReporter.trackClick(
                "floatingBall", "useClick", mapOf(
                    "extendParam2" to 3
                )
            )
            AppConfigStore.apply {
                setFloatBallVisible(false)
                setAiChatGuide(true)
            }
            // MainActivity is opened on the AI chat tab, which is selected through the "tabCode"
            // extra.
            ActivityUtils.startActivity(
                bundleOf("tabCode" to TabType.AI_CHAT.code),
                MainActivity::class.java
            )
            finishAndRemoveTask()
        }
    }

    companion object {
        fun start(context: Context) {
            // The ball is hidden before launch, so it is already gone while the sheet is showing.
            AppConfigStore.setFloatBallVisible(false)
            context.startActivity(
                Intent(context, CaptureScreenActivity::class.java).apply {
                    // NEW_TASK lets a non-activity context start this activity, MULTIPLE_TASK
                    // gives each launch its own task, and NO_USER_ACTION suppresses the previous
                    // activity's user-leave hint.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                }
            )
        }
    }
}
