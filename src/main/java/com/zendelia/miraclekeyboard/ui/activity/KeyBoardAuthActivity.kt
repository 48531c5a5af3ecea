/*
 * Guides the user through two setup steps, enabling this input method and then granting the
 * draw-over-apps permission, and sends them to the reward page once both are done. On each resume,
 * updateStepUi picks the step from the current input method state. It then swaps the tip texts,
 * the button styles, the guide animation and a looping video. Two polling coroutines run while the
 * user is in system settings and bring this activity back when the setting flips. The flags
 * keyboardSettingOpened and keyboardDialogConfirmed record that settings were opened from here,
 * which gates the server reports, the intercept dialog and the input picker.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.graphics.Color
import android.media.MediaPlayer
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.databinding.ActivityKeyboardAuthBinding
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.InputMethodHelper
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.ui.dialog.AiGuideLauncher
import com.zendelia.miraclekeyboard.ui.dialog.OpenKeyboardInterceptDialog
import com.zendelia.miraclekeyboard.utils.isInputMethodEnabled
import com.zendelia.miraclekeyboard.utils.launchRequest
import com.zendelia.miraclekeyboard.utils.openInputMethodSettings
import com.zendelia.miraclekeyboard.utils.openRewardPage
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.scale
import config.AiPageConfig
import config.AgreementConfig.Urls
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeyBoardAuthActivity : BaseActivity<ActivityKeyboardAuthBinding>() {
    //播放视频
    private var mediaPlayer: MediaPlayer? = null

    //步骤
    private var step = 0

    /**
     * Page id passed with every statistics call below, together with the current step (0 or 1).
     */
    private val pageName = "appAuthorizationPage"

    // 键盘设置是否被点击
    private var keyboardSettingOpened = false

    // 键盘弹层确认按钮是否被点击
    private var keyboardDialogConfirmed = false

    /**
     * Both jobs run in MainScope, which is not tied to this activity, so onDestroy must cancel
     * them.
     */
    private var keyboardJob: Job? = null
    private var floatPermissionJob: Job? = null
    override fun bindView(): ActivityKeyboardAuthBinding {
        return ActivityKeyboardAuthBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // 轮询输入法是否已启用
        val keyboardEnabled = isInputMethodEnabled()
        // The enabled state is read once before launch, so an already enabled keyboard means no
        // polling. Otherwise the loop checks every 500 ms. On success it starts this activity,
        // bringing it back in front of the settings screen, and cancels its own job, so the next
        // delay throws and ends the loop. Exceptions are dropped by the empty handler.
        keyboardJob = MainScope().launch(CoroutineExceptionHandler { _, _ ->
        }) {
            if (keyboardEnabled) return@launch
            while (true) {
                delay(500)
                if (isInputMethodEnabled()) {
                    ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
                    keyboardJob?.cancel()
                }
                // 再次检查轮询
                if (keyboardEnabled) return@launch
            }

        }
    }

    override fun initView() {
        super.initView()
        //可跳过
        viewBinding.tvOpenFloat.isVisible = AiPageConfig.isFloatStepEnabled()

        // Skip is shown only when the float step is enabled, and updateStepUi resets it on every
        // resume.
        viewBinding.tvSkip.isVisible = AiPageConfig.isFloatStepEnabled()
        FloatWindowManager.getInstance().controller.registerActivityLauncher(this)
        // The back arrow and the system back callback at 123 both go through
        // AiGuideLauncher.checkAndShow, and the activity finishes only from its callback.
        viewBinding.ivBack.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageName, 1, step)
            AiGuideLauncher.checkAndShow(this, "1", {
                finish()
            })
        }

        viewBinding.tvOpenKeyboard.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageName, 0, step)
            // Lets onResume tell a return from settings opened here apart from any other resume.
            // The persisted flag is cleared at 175 once the keyboard is enabled.
            keyboardSettingOpened = true
            SpUtils.put("open_keyboard_setting", true)
            openInputMethodSettings(this@KeyBoardAuthActivity)
        }

        viewBinding.tvOpenFloat.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageName, 0, step)
            // The granted result is reported to the server in a detached scope. The status event
            // is sent in both cases, with 0 for granted and 1 for denied.
            FloatWindowManager.getInstance().controller.requestOverlayPermission(this) { granted ->
                if (granted) {
                    MainScope().launch(CoroutineExceptionHandler { _, exception ->
                        exception.printStackTrace()
                    }) { reportFloatWindowStatus() }
                }
                StatisticsReporter.reportEvent(
                    pageName, "status", 1, if (granted) 0 else 1
                )
            }
            // Starts polling right away, alongside the permission request, so the page comes back
            // to the front as soon as the system setting changes.
            startFloatPermissionWatch()
        }

        // Skips the float step and goes straight to the reward page.
        viewBinding.tvSkip.setOnDebouncedClick {
            openRewardPage(this)
            finish()
        }
        viewBinding.tvCourse.setOnDebouncedClick {
            // The extra arguments mark this click as the tutorial button and not the main action.
            StatisticsReporter.reportClick(pageName, 0, step, "", 2)
            openWebView(this@KeyBoardAuthActivity, Urls.getCourseUrl())

        }

        onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AiGuideLauncher.checkAndShow(this@KeyBoardAuthActivity, "1", {
                    finish()
                })
            }
        })
    }

    /** Tells the server the overlay permission was granted. */
    private suspend fun reportFloatWindowStatus() {
        // The response is not used, and the call only informs the server.
        ApiClient.homePageService.getPermission()
    }

    /**
     * Uses the same polling pattern as initData, but cancels any previous watcher first, so
     * repeated taps leave only one loop running.
     */
    fun startFloatPermissionWatch() {
        floatPermissionJob?.cancel()
        val initial = PermissionUtils.isGrantedDrawOverlays()
        floatPermissionJob = MainScope().launch(CoroutineExceptionHandler { _, _ -> }) {
            if (initial) return@launch
            while (true) {
                delay(500)
                if (PermissionUtils.isGrantedDrawOverlays()) {
                    ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
                    floatPermissionJob?.cancel()
                }
                if (initial) return@launch
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
        // Without these cancels the MainScope loops would keep polling and relaunching the page
        // after it is destroyed.
        if (keyboardJob?.isActive == true) {
            keyboardJob?.cancel()
        }
        if (floatPermissionJob?.isActive == true) {
            floatPermissionJob?.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pauses, because the next onResume runs updateStepUi, which releases this player and
        // creates a new one.
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs first and may already finish the activity when the overlay permission is granted.
        updateStepUi()
        // Acts only when the user went to settings from this page and the keyboard is now enabled.
        // It clears the persisted flag and reports the keyboard permission. With the float step
        // off, setup is complete, and the return skips the auto-switch below.
        if ((keyboardSettingOpened || keyboardDialogConfirmed) && isInputMethodEnabled()) {
            SpUtils.put("open_keyboard_setting", false)
            launchRequest({ ApiClient.homePageService.getPermissionKeyboard() })
            if (!AiPageConfig.isFloatStepEnabled()) {
                openRewardPage(this)
                finish()
                return
            }
        }
        
        // 输入法已启用时，延迟后切换输入法
        if (AiPageConfig.isAutoSwitchEnabled() && keyboardSettingOpened && isInputMethodEnabled()) {
            // Clearing the flag makes the picker open only once per visit to settings. The 500 ms
            // delay lets the resumed activity settle first, and lifecycleScope drops the call if
            // the activity is destroyed.
            keyboardSettingOpened = false
            lifecycleScope.launch {
                delay(500)
                InputMethodHelper.showInputPicker(this@KeyBoardAuthActivity)
            }
        }
    }

    /**
     * 根据权限设置，显示第一步还是第二步Ui
     */
    fun updateStepUi() {
        // Stops the scale pulse on both buttons, so only the active button gets it again below.
        viewBinding.tvOpenKeyboard.clearAnimation()
        viewBinding.tvOpenFloat.clearAnimation()
        if (isInputMethodEnabled()) {
            step = 1
            StatisticsReporter.reportPageView(pageName, 1)
            // 第二步视屏
            viewBinding.tvTips1.text = "第二步：在【奇迹键盘】悬浮球"
            viewBinding.tvTips2.text = "悬浮球可快速切换键盘，一键直达【奇迹键盘】"
            viewBinding.tvOpenKeyboard.apply {
                // The disabled button gets translucent white (alpha 0xB3) with black text, and the
                // active one gets black with white text.
                isEnabled = false
                shapeDrawableBuilder.setSolidColor(0xB3FFFFFF.toInt()).intoBackground()
                setTextColor(resources.getColor(com.zendelia.funlife.qjjp.R.color.black))
            }
            viewBinding.tvOpenFloat.apply {
                isEnabled = true
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#000000")).intoBackground()
                setTextColor(resources.getColor(com.zendelia.funlife.qjjp.R.color.white))
            }
            viewBinding.tvSkip.isVisible = AiPageConfig.isFloatStepEnabled()
            // Overlay already granted means both steps are done. Otherwise the step-two video is
            // prepared and started at the end of this method.
            val granted = PermissionUtils.isGrantedDrawOverlays()
            if (granted) {
                openRewardPage(this)
                finish()
            } else {
                mediaPlayer?.release()
                mediaPlayer =
                    MediaPlayer.create(this, com.zendelia.funlife.qjjp.R.raw.video_two_step)
            }
            viewBinding.lavGuide.imageAssetsFolder = "open_float/images"
            viewBinding.lavGuide.setAnimation("open_float/data.json")
            // The status event (0, 0) is sent only when the keyboard was enabled through settings
            // opened from this page.
            if (keyboardSettingOpened || keyboardDialogConfirmed) {
                StatisticsReporter.reportEvent(pageName, "status",0,0)
            }
            // 放大缩小动画
            viewBinding.tvOpenFloat.scale(scale = 0.9f)
        } else {
            step = 0
            StatisticsReporter.reportPageView(pageName, 0)
            // 第一步视频
            viewBinding.tvTips1.text = "第一步：在【输入法管理】中，开启【奇迹键盘】"
            viewBinding.tvTips2.text = "奇迹键盘不会保存您的任何个人信息，请放心开启"
            viewBinding.tvOpenFloat.apply {
                isEnabled = false
                shapeDrawableBuilder.setSolidColor(0xB3FFFFFF.toInt()).intoBackground()
                setTextColor(resources.getColor(com.zendelia.funlife.qjjp.R.color.black))
            }
            viewBinding.tvOpenKeyboard.apply {
                isEnabled = true
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#000000")).intoBackground()
                setTextColor(resources.getColor(com.zendelia.funlife.qjjp.R.color.white))
            }
            // Invisible rather than gone, so the hidden skip button still keeps its layout space.
            viewBinding.tvSkip.isInvisible = true
            // 显示弹窗的时候不播放视频
            if (keyboardSettingOpened) {
                keyboardSettingOpened = false
                mediaPlayer?.release()
                mediaPlayer = null
                OpenKeyboardInterceptDialog(
                    close = { mediaPlayer?.stop() },
                    open = {
                        keyboardDialogConfirmed = true
                        SpUtils.put("open_keyboard_setting", true)
                        openInputMethodSettings(this)
                    }
                ).showFromActivity(this@KeyBoardAuthActivity)
                StatisticsReporter.reportEvent(pageName, "status", 0, 1)
            } else {
                mediaPlayer?.release()
                mediaPlayer =
                    MediaPlayer.create(this, com.zendelia.funlife.qjjp.R.raw.video_one_step)
            }
            
            viewBinding.lavGuide.imageAssetsFolder = "open_keyboard/images"
            viewBinding.lavGuide.setAnimation("open_keyboard/data.json")
            // 放大缩小动画
            viewBinding.tvOpenKeyboard.scale(scale = 0.9f)
        }
        // A null player, as on the dialog path, is skipped. runCatching keeps a failure to start
        // playback from crashing the page and only logs it.
        viewBinding.lavGuide.playAnimation()
        runCatching {
            mediaPlayer?.apply {
                isLooping = true
                start()
            }
        }.onFailure { it.printStackTrace() }
    }
}
