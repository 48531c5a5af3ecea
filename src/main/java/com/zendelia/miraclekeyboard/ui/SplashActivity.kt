/*
 * Runs the launch screen and decides where the app goes next. On first launch a protocol dialog
 * must be accepted; acceptance saves the agreement flag, animates a progress bar and, when the bar
 * finishes, asks SplashViewModel to start initialising. On later launches it reports push feedback
 * and either routes straight to MainActivity or starts the view model. An emission on the view
 * model's splashInfo calls navigateToMain, which picks a target from fromBackground, deepLink and
 * AppConfigStore.landingLink and then finishes this activity. An emission on flag rebuilds the
 * launcher shortcuts.
 */
package com.zendelia.miraclekeyboard.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivitySplashBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.push.PushHelper
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.dialog.ProtocolDialog
import com.zendelia.miraclekeyboard.utils.AppInitializer
import com.zendelia.miraclekeyboard.viewmodel.SplashViewModel
import config.AppConfigStore
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import com.zendelia.miraclekeyboard.utils.isInputMethodEnabled
import com.zendelia.miraclekeyboard.utils.launchRequest
import com.zendelia.miraclekeyboard.utils.openRouteUri
import com.zendelia.miraclekeyboard.utils.openWebView

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    companion object {
        /**
         * Intent extra key read in initData; true skips the badge reset and the deep-link or
         * landing-page routing.
         */
        const val FROM_BG_KEY = "fromBackground"
    }

    override fun bindView(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Set in initData from the FROM_BG_KEY extra, and false when the extra is absent.
     */
    var fromBackground: Boolean = false

    /**
     * URI of the starting intent; onNewIntent fills it only while it is still null, so the first
     * link received is the one kept.
     */
    var deepLink: Uri? = null

    val viewmodel: SplashViewModel by viewModels()

    /**
     * Ids shared by addDynamicShortcuts and removeShortcuts; list position fixes which shortcut
     * gets which id.
     */
    private val shortcutIds = listOf("shortOne","shortTwo","delete")

    private fun addDynamicShortcuts(
        context: Context,
    ) {
        // Dynamic shortcuts need API 25 (N_MR1); on older devices nothing is published.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            // 定义 Shortcut 信息（ID、文案、图标、跳转意图）
            val shortcut1 = ShortcutInfo.Builder(context, shortcutIds[0])
                .setShortLabel("免费抢永久会员")
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_one)) // 自定义图标
                .setIntent(buildMainIntent(context, 1)) // 跳转到 Activity
                .build()

            val shortcut2 = ShortcutInfo.Builder(context, shortcutIds[1])
                .setShortLabel("9.9得季度会员")
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_two))
                .setIntent(buildMainIntent(context, 2))
                .build()

            // The label depends on the ROM, so Vivo devices get different wording from all other
            // devices.
            val shortcut3 = ShortcutInfo.Builder(context, shortcutIds[2])
                .setShortLabel(if(RomUtils.isVivo()) "移除" else "卸载")
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_delete))
                .setIntent(buildMainIntent(context, 3))
                .build()

            // 设置动态快捷方式
            shortcutManager?.dynamicShortcuts = listOf(shortcut1, shortcut2,shortcut3)
        }
    }

    // 构建跳转意图
    private fun buildMainIntent(context: Context, clickIndex: Int): Intent {
        // Shortcut intents differ only in clickIndex (1, 2 or 3, matching list position); all
        // three carry the same constant data URI.
        return Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            putExtra("clickIndex", clickIndex) // 传递点击的快捷方式序号
            data = Uri.parse("ShortcutManager")
        }
    }

    override fun bindData() {
        super.bindData()
        // Each emission hides a visible soft keyboard before navigating, since navigateToMain
        // finishes this activity.
        viewmodel.splashInfo.observe(this) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            navigateToMain()
        }

        viewmodel.flag.observe(this) {
            // Shortcuts are removed first, so false leaves none and true publishes a fresh set of
            // three.
            removeShortcuts(this)
            if (it) {
                addDynamicShortcuts(this)
            }
        }
    }

    override fun initData() {
        super.initData()
        fromBackground = intent?.getBooleanExtra(FROM_BG_KEY, false) ?: false
        deepLink = intent.data
        LogUtils.e("推送deepLink------->$deepLink")
        // Until protocol_agree is true, nothing starts before the user accepts. initAppSdks and
        // the page report (extendParam1 1) then run while the animation plays; startInit is called
        // only when the animation completes.
        if (!SpUtils.getBoolean("protocol_agree", false)) {
            ProtocolDialog {
                //同意
                SpUtils.putBoolean("protocol_agree", true)
                startProgressAnimation()
                AppInitializer.initAppSdks(application)
                StatisticsReporter.reportPageEvent(
                    name = "startPage",
                    params = mapOf("extendParam1" to 1)
                )
            }.showDialog(this)
        } else {
            // Push feedback is reported only once the protocol has been accepted. A deep link
            // arriving while MainActivity is already in the stack navigates at once and skips
            // startInit.
            reportPushTask()
            //点击新的Push
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                && deepLink != null
            ) {
                //打开主页
                navigateToMain()
            } else {
                // The returning-user path gets no animation and reports extendParam1 2.
                viewmodel.startInit(fromBackground)
                StatisticsReporter.reportPageEvent(
                    name = "startPage",
                    params = mapOf("extendParam1" to 2)
                )
            }

        }

        // This runs on both protocol paths, after the dialog is shown or navigation or init has
        // begun.
        AppConfigStore.setAppLaunched(true)
        if (!fromBackground) {
            PushHelper.setBadgeNumber(this, 0)
        }
        // One-shot check: the flag is cleared first, so the authorization report and the keyboard
        // permission request happen once after the input method becomes enabled.
        if (SpUtils.getBoolean("open_keyboard_setting", false)
            && isInputMethodEnabled()
        ) {
            SpUtils.putBoolean("open_keyboard_setting", false)
            StatisticsReporter.reportParamEvent("appAuthorizationPage", "status", 0, 0)
            launchRequest({
                ApiClient.homePageService.getPermissionKeyboard()
            })
        }
    }

    override fun onDestroy() {
        // Views in the splash container are cleared before the base class tears down.
        viewBinding.splashContainer.removeAllViews()
        super.onDestroy()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A later intent never overwrites a captured link. The new link is only stored here;
        // navigateToMain reads it when it runs.
        if (deepLink == null) {
            deepLink = intent.data
            LogUtils.e("onNewIntent 推送deepLink------->$deepLink")
        }


    }

    private fun navigateToMain() {
        // Example: a cold launch with a deep link marks it pending and routes it, passing a block
        // that starts MainActivity. Without a link, a non-empty landingLink opens a web view
        // instead of MainActivity. From the background, MainActivity is started only if it is not
        // already in the stack.
        if (!fromBackground) {
            if (deepLink != null) {
                AppConfigStore.setPendingDeepLink(true)
                openRouteUri(this@SplashActivity, deepLink!!) {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }
            } else {
                if (AppConfigStore.landingLink.isNotEmpty()) {
                    openWebView(this@SplashActivity, AppConfigStore.landingLink)
                } else {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }

            }
        } else {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                ActivityUtils.startActivity(MainActivity::class.java)
            }
        }

        // The splash finishes itself whichever branch ran.
        finish()
    }

    /**
     * 启动进度条动画
     */
    private fun startProgressAnimation() {
        viewBinding.llProgress.visibility = View.VISIBLE
        lifecycleScope.launch {
            flow {
                // Values 0 to 98, with a 20 ms delay after each, give 99 steps, so completion
                // comes after about 1.98 s and the bar never shows 99 or 100.
                for (i in 0..98 step 1) {
                    emit(i)
                    delay(20) // 控制动画速度
                }
            }
                .onCompletion {
                    // The extra true separates this post-agreement init from the returning-user
                    // call in initData.
                    viewmodel.startInit(fromBackground, true)
                }
                .collect {
                    viewBinding.progressBar.progress = it
                }
        }
    }


    private fun removeShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            // 移除本页添加的动态 Shortcut
            shortcutManager?.removeDynamicShortcuts(shortcutIds)
        }
    }


    private fun reportPushTask() {
        try {

            var taskId = intent.getStringExtra("gttask")
            val action = intent.getStringExtra("gtaction")

            val client = PushHelper.getClientId(this@SplashActivity)
            val messageId = UUID.randomUUID().toString()

            // If gttask is missing, taskId contributes the text "null"; the client id and the
            // dash-free UUID follow.
            val raw = taskId + client + messageId.replace("-", "")
            val md5 = MessageDigest.getInstance("MD5")
                .digest(raw.toByteArray(StandardCharsets.UTF_8))
            // The MD5 digest read as a positive BigInteger gives the hex id; leading zeros are
            // dropped, so it can be shorter than 32 characters.
            val feedbackMessageId = BigInteger(1, md5).toString(16)

            LogUtils.e("taskId---->$taskId      gtAction----->$action")
            // Feedback is sent only when gtaction is present. toInt throws on non-numeric text,
            // and that or any other exception is caught and printed, so the splash flow continues.
            if (action != null) {
                val isSent = PushHelper.sendFeedbackMessage2(
                    this@SplashActivity,
                    taskId,
                    feedbackMessageId,
                    action.toInt()
                )
                LogUtils.e("push 上报结果----->$isSent")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
