/*
 * Settings panel for the input method: inflating its binding and wiring every row click happen at
 * construction. Most rows refresh the delegate view, report a click under one page tag with a row
 * index, then either open an app screen or web page through ActivityStarter or switch the keyboard
 * UI. Answers from ImeRemoteRepository arrive in callbacks that check isAppInForeground before
 * touching the UI. switchToCurrentUI reports the page show and, for logged-in users, refreshes the
 * heart progress text.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.databinding.ImeSettingLayoutBinding
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.ImeRemoteRepository
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.postEvent
import config.AgreementConfig

/**
 * ime_setting_layout.xml 对应的设置面板。
 */
class SymbolPanel(
    override val delegate: ImeDelegate,
    override val layoutInflater: LayoutInflater,
) : ImeUi<ImeSettingLayoutBinding> {

    /**
     * Inflated eagerly so the init block can attach listeners to its views.
     */
    override val binding: ImeSettingLayoutBinding = ImeSettingLayoutBinding.inflate(layoutInflater)
    /**
     * Shared by every click and page-show report from this panel.
     */
    private val pageTag = "keyboardSetPage"
    /**
     * Read again at each report, so the current value is sent.
     */
    override val displayMode: Int get() = super.displayMode

    init {
        LogUtils.e("inputWindow ImeSettingsUI initData" + delegate.currentMode)

        delegate.setInputType(1)

        binding.ivBack.setOnDebouncedClick {
            // Back only switches the UI; it is not reported.
            delegate.switchUI(false, 0)
        }

        binding.llMarket.setOnDebouncedClick {
            delegate.refreshView()
            // The last argument identifies the row: 0 market, 1 my styles, 2 like page, 3 VIP, 5
            // heart, 6 common.
            StatisticsReporter.reportClick(pageTag, displayMode, 0)
            ActivityStarter.startActivity(
                PersonalityMarketActivity::class.java,
                { ActivityUtils.startActivity(PersonalityMarketActivity::class.java) },
                block = { },
            )
        }
        binding.llMyRs.setOnDebouncedClick {
            delegate.refreshView()
            StatisticsReporter.reportClick(pageTag, displayMode, 1)
            ActivityStarter.startActivity(MyStyleActivity::class.java, {
                ActivityUtils.startActivity(MyStyleActivity::class.java)
            }, block = { })
        }
        binding.llDz.setOnDebouncedClick {
            delegate.refreshView()
            StatisticsReporter.reportClick(pageTag, displayMode, 2)
            ActivityStarter.startActivity(MainActivity::class.java, {
                // Both lambdas open the same URL; the block below does so only when its boolean is
                // true.
                openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.likeUrl())
            }, block = { deep ->
                if (deep) {
                    openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.likeUrl())
                }
            })
        }

        binding.llBuyVip.setOnDebouncedClick {
            delegate.refreshView()
            StatisticsReporter.reportClick(pageTag, displayMode, 3)
            if (isLoggedIn()) {
                // The callback can run after the panel is hidden, hence the foreground check
                // before any toast or navigation.
                ImeRemoteRepository.getUserVipStatus { it ->
                    if (isAppInForeground()) {
                        LogUtils.e("inputWindow 设置打开？？")
                        // A null status counts as non-VIP and leads to the membership page.
                        if (it?.isVip() == true) {
                            showToast("你已经是奇迹键盘会员")
                        } else {
                            openMembershipPage()
                        }
                    }
                }
            } else {
                // Only an explicit true counts as bound; false or null opens the membership page.
                ImeRemoteRepository.checkBindOrder {
                    if (it == true) {
                        // 未登录但已是会员，先去登录
                        openLoginThenMain()
                        showToast("你已经是奇迹键盘会员")
                    } else {
                        openMembershipPage()
                    }
                }
            }
        }

        binding.llHeart.setOnDebouncedClick {
            delegate.refreshView()
            StatisticsReporter.reportClick(pageTag, displayMode, 5)
            ActivityStarter.startActivity(MainActivity::class.java, {
                openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.heartUrl())
            }, block = { deep ->
                if (deep) {
                    openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.heartUrl())
                }
            })
        }

        binding.llCommon.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageTag, displayMode, 6)
            // Switches forward with a bundle flag "normal" set to true, without refreshing the
            // view first.
            delegate.switchUI(true, 0, bundleOf("normal" to true))
        }

    }

    /**
     * True only while the keyboard is shown and the delegate's mode equals 1; both must hold.
     */
    override fun isAppInForeground(): Boolean =
        delegate.isKeyboardShown() && delegate.currentMode == 1

    override fun switchToCurrentUI(reload: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow ImeSettingsUI switchToCurrentUI " + delegate.currentMode)
        StatisticsReporter.reportPageShow(pageTag, displayMode)

        if (isLoggedIn()) {
            ImeRemoteRepository.getUserVipStatus { vipStatusEntity ->
                if (isAppInForeground()) {
                    // The text is set from progress() as is, including when the status is null.
                    binding.tvHeart.setText(vipStatusEntity?.progress())
                }
            }
        }
    }

    fun openMembershipPage() {
        // Uses the vipCenterUrl value directly, while the like and heart pages call a function for
        // their URL.
        ActivityStarter.startActivity(MainActivity::class.java, {
            openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.vipCenterUrl)
        }, block = { deep ->
            if (deep) {
                openWebView(ActivityUtils.getTopActivity(), AgreementConfig.Urls.vipCenterUrl)
            }
        })
    }

    private fun openLoginThenMain() {
        ActivityStarter.startActivity(MainActivity::class.java, {
            val top = ActivityUtils.getTopActivity()
            // If the top activity is not a FragmentActivity, no login dialog is shown in this
            // path.
            if (top is FragmentActivity) {
                LoginDialogHelper.showLoginDialog(
                    top,
                    4,
                )
            }
        }, block = { deep ->
            if (deep) {
                // When the block's boolean is true, only the "ime_login" event is posted; the
                // dialog is not shown here.
                postEvent("ime_login")
            }
        })
    }
}
