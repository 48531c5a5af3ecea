/*
 * Drives a keyboard panel that turns a short text into synthesized speech with a chosen voice
 * template, plays template demos, and walks the user through sending the result. Text enters
 * tvContent from the clipboard overlay, the history popup or the server's latest entries, and
 * tapping a template either plays its demo (try mode) or sends that text to
 * ImeRemoteRepository.createVoice. A successful synthesis stores its URL in AiPageConfig, and that
 * stored URL gates the send guide. Any text change clears the URL, so a stale clip is never
 * offered for new text. switchToCurrentUI reloads templates and history and decides which
 * first-run guide card to show.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import config.AiPageConfig
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ktx.setRightDrawableRes
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeVoiceLayoutBinding
import com.zendelia.miraclekeyboard.audio.AudioPlayer
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.ImeRemoteRepository
import com.zendelia.miraclekeyboard.inputmethod.InputMethodHelper
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.ui.activity.CaptureScreenTransActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.VoiceTempAdapter
import com.zendelia.miraclekeyboard.utils.ClickUtils2
import com.zendelia.miraclekeyboard.utils.getChannel
import com.zendelia.miraclekeyboard.utils.postEvent
import toast.ToastUtils
import config.AppConfigStore

/**
 * 变声键盘面板：展示音色模板、最近输入记录与引导，处理试听与语音合成。
 */
class VoiceInputPanel(
    imeServiceDelegate: ImeDelegate, override val layoutInflater: LayoutInflater
) : ImeUi<ImeVoiceLayoutBinding> {

    /**
     * Kept as a property because every handler and switchToCurrentUI calls back into it for
     * refreshView, switchUI and the current mode.
     */
    override val delegate: ImeDelegate = imeServiceDelegate

    /**
     * Inflated once at construction, so every listener below binds to this single view tree for
     * the panel's lifetime.
     */
    override val binding: ImeVoiceLayoutBinding =
        ImeVoiceLayoutBinding.inflate(layoutInflater)

    /**
     * Event name used for most statistics reports from this panel. The numeric second argument
     * tells apart which control was tapped.
     */
    private val pageName = "voiceChangePage"

    /** 标记当前是否处于音色试听态。 */
    private var isTrying = false
    /**
     * Whole seconds of the last synthesized clip: chatDuration milliseconds divided by 1000 with
     * integer truncation, so 3500 ms becomes 3.
     */
    private var durationSeconds = 0
    /**
     * Local history of spoken texts. switchToCurrentUI replaces it from the server,
     * setContentAndRecord prepends to it, and it feeds LatestVoicePopup and the dropdown arrow on
     * tvContent.
     */
    private val latestVoices = ArrayList<LatestVoiceBean>()

    /**
     * Held so switchToCurrentUI can dismiss a CopyPopup that is still open when the panel is shown
     * again.
     */
    private var dropDownPopup: CopyPopup? = null

    /**
     * Event names for the first-run guide and for try-listening reports. In guide reports,
     * extendParam1 carries the card number (1 to 3) and extendParam2 the control that was hit.
     */
    private val guideEvent = "voiceChangeGuide"
    private val listenEvent = "experienceListen"

    /** 发送区默认使用微信图标，仅在用户切换后更新。 */
    private var useWeChatIcon = true

    /**
     * Created on first access, which is the rvVoice.adapter assignment in init. Item taps are
     * dropped when ClickUtils2 reports a fast repeat click or when the position has no item.
     */
    private val adapter by lazy {
        VoiceTempAdapter().apply {
            setOnItemClickListener { _, view, i ->
                if (!ClickUtils2.isFastClick(view)) {
                    getItemOrNull(i)?.let {
                        playOrCreateVoice(view, it)
                    }
                }
            }
        }
    }

    /**
     * Shared by every instance because it sits in the companion. It holds the id from the last
     * createVoice success, or 0 if the response had none, and is attached to every voiceSendCourse
     * report.
     */
    companion object {
        /** 最近一次合成成功的语音 id。 */
        var voiceId: Int = 0
    }

    init {
        LogUtils.e("inputWindow ImeSettingsUI initData" + delegate.currentMode)
        delegate.setInputType(3)
        // Every listener below is installed once here. The handlers read isTrying, latestVoices
        // and voiceId at tap time, so they see the latest state.
        binding.apply {
            // Leaving the panel hides the send guide, clears the persisted send-guide flag and
            // stops any playback, so no audio carries over to the next screen.
            ivBack.setOnDebouncedClick {
                // 返回时关闭发送引导
                clVoiceSendGuide.visibility = View.GONE
                postEvent("KEY_BOARD_UI_CHANGE", 2)
                AiPageConfig.setSendGuideShowing(false)
                AudioPlayer.instance.stop()
            }

            tvSendCancel.setOnDebouncedClick {
                clVoiceSendGuide.visibility = View.GONE
                postEvent("KEY_BOARD_UI_CHANGE", 2)
                AiPageConfig.setSendGuideShowing(false)
                StatisticsReporter.reportClick(
                    "voiceSendCourse",
                    voiceId,
                    displayMode,
                    0
                )
            }

            // Empty handler that consumes taps, so touches on the background do not fall through
            // to views beneath it.
            background.setOnDebouncedClick {}

            // Reports tap id 2. It only opens the paste overlay; the text itself is applied later
            // by tvPause.
            tvPaste.setOnDebouncedClick {
                StatisticsReporter.reportClick(
                    pageName,
                    2,
                    displayMode
                )
                pasteFromClipboard()
            }

            // The send guide opens only when a synthesized URL is stored. Because
            // setContentAndRecord and the history popup clear that URL whenever the text changes,
            // the guide can only offer a clip made from the text now shown.
            tvSend.setOnDebouncedClick {
                StatisticsReporter.reportClick(
                    pageName,
                    5,
                    displayMode
                )
                //有变声结果才能发送
                if (AiPageConfig.getVoiceUrl().isNotEmpty()) {
                    clVoiceSendGuide.visibility = View.VISIBLE
                    // Exactly one of the two instruction layouts is visible, chosen by
                    // isUiShowing.
                    sclInApp.visibility = if (isUiShowing) View.VISIBLE else View.GONE
                    sclOutApp.visibility = if (!isUiShowing) View.VISIBLE else View.GONE
                    AiPageConfig.setSendGuideShowing(true)
                    StatisticsReporter.reportExposure("voiceSendCourse", voiceId)
                    postEvent(
                        "KEY_BOARD_UI_CHANGE",
                        3
                    )
                } else {
                    showToast("您还未进行变声")
                }
            }
            // Taps on the guide overlay only show a hint toast when isUiShowing is true. Otherwise
            // the tap is just consumed.
            clVoiceSendGuide.setOnDebouncedClick {
                if (isUiShowing) {
                    showToast("请到聊天场景发送语音")
                }
            }
            // Records the chosen target before refreshView, because switchToCurrentUI reads
            // useWeChatIcon to pick the ivUseBg image. Any exception from building or starting the
            // launch intent is caught and shown as the not-installed toast. Playback is stopped
            // either way.
            ivSendQq.setOnDebouncedClick {
                useWeChatIcon = false
                delegate.refreshView()
                StatisticsReporter.reportClick(
                    "voiceSendCourse",
                    voiceId,
                    displayMode,
                    2
                )

                runCatching {
                    ActivityUtils.startActivity(
                        IntentUtils.getLaunchAppIntent(
                            "com.tencent.mobileqq"
                        )
                    )
                }.onFailure {
                    showToast("你还未安装QQ")
                }
                AudioPlayer.instance.stop()
            }
            // Mirror of the handler above for the other app. It sets useWeChatIcon to true and
            // reports sub-id 1 instead of 2.
            ivSendWx.setOnDebouncedClick {
                useWeChatIcon = true
                delegate.refreshView()
                StatisticsReporter.reportClick(
                    "voiceSendCourse",
                    voiceId,
                    displayMode,
                    1
                )

                runCatching {
                    ActivityUtils.startActivity(
                        IntentUtils.getLaunchAppIntent(
                            "com.tencent.mm"
                        )
                    )
                }.onFailure {
                    showToast("你还未安装微信")
                }
                AudioPlayer.instance.stop()
            }
            // Confirm button of the paste overlay. It reads the clipboard again instead of reusing
            // the text checked in pasteFromClipboard, then applies it through setContentAndRecord,
            // which enforces the 100-character limit and records history.
            tvPause.setOnDebouncedClick {
                setContentAndRecord(ClipBoardUtil.getClipBoardText(it.context).orEmpty())
                flCopy.visibility = View.GONE
                StatisticsReporter.reportClick(
                    "voicePopup",
                    0,
                    displayMode
                )
            }
            ivClosePause.setOnDebouncedClick {
                flCopy.visibility = View.GONE
                StatisticsReporter.reportClick(
                    "voicePopup",
                    1,
                    displayMode
                )
            }
            //拦截点击事件
            flCopy.setOnDebouncedClick { }

            // Three cases. Empty text behaves like tapping tvPaste. Text with no history opens the
            // paste overlay with report id 1. Otherwise the history dropdown opens with report id
            // 0.
            tvContent.setOnDebouncedClick {
                when {
                    tvContent.text.isEmpty() -> {
                        tvPaste.performClick()
                    }

                    latestVoices.isEmpty() -> {
                        StatisticsReporter.reportClick(
                            pageName,
                            1,
                            displayMode
                        )
                        pasteFromClipboard()
                    }

                    else -> {
                        StatisticsReporter.reportClick(
                            pageName,
                            0,
                            displayMode
                        )
                        LatestVoicePopup(
                            tvContent.context, latestVoices
                        ) {
                            // Picking a different history entry clears the stored voice URL, so
                            // the old clip cannot be sent for the new text. Picking the same text
                            // keeps it.
                            val newText = it.chatContent
                            if (tvContent.text.toString() != newText) {
                                AiPageConfig.setVoiceUrl("")
                            }
                            tvContent.text = it.chatContent
                        }.also { popup ->
                            popup.setOnDismissListener {
                                // Re-enabling is delayed 100 ms after dismissal, so the tap that
                                // closes the popup cannot immediately reopen it on tvContent.
                                tvContent.postDelayed({
                                    tvContent.isEnabled = true
                                }, 100)
                            }
                        }.showAsDropDown(tvContent, 0, 0)
                        tvContent.isEnabled = false
                    }
                }
            }

            // sivOne and flKcb both leave this panel through notifyCheckIndex, passing index 0 and
            // 1 respectively.
            sivOne.setOnDebouncedClick {
                notifyCheckIndex(0)
            }
            flKcb.setOnDebouncedClick {
                notifyCheckIndex(1)
            }
            // Marks the capture entry as used. After this, switchToCurrentUI keeps dot hidden
            // because capture_use_dot is true.
            sivYjh.setOnDebouncedClick {
                StatisticsReporter.reportClick("keyboardPage", 3, displayMode, 15)
                dot.visibility = View.GONE
                SpUtils.putBoolean("capture_use_dot", true)
                delegate.refreshView()
                ActivityUtils.startActivity(CaptureScreenTransActivity::class.java)
            }
            ivMarket.setOnDebouncedClick {
                delegate.refreshView()
                StatisticsReporter.reportClick(pageName, 3, displayMode, 4)

                // Passes the target class together with a lambda that starts the same activity
                // through ActivityUtils. When that lambda runs is decided inside ActivityStarter.
                ActivityStarter.startActivity(
                    PersonalityMarketActivity::class.java,
                    {
                        ActivityUtils.startActivity(PersonalityMarketActivity::class.java)
                    }
                )
            }
            ivChangeInput.setOnDebouncedClick {
                StatisticsReporter.reportClick(pageName, 3, displayMode, 3)
                InputMethodHelper.showInputPicker(BaseApplication.application)
            }
            // Switches the delegate to mode 1 with force set, handing control to whichever UI
            // handles that mode.
            ivSetting.setOnDebouncedClick {
                StatisticsReporter.reportClick(pageName, 3, displayMode, 2)
                delegate.switchUI(
                    force = true,
                    mode = 1
                )
            }
            // Enters try mode. While isTrying is true, template taps play each template's demoUrl
            // instead of synthesizing the typed text. tryBack below leaves the mode.
            tryLis.setOnDebouncedClick {
                groupTry.visibility = View.VISIBLE
                isTrying = true
                StatisticsReporter.reportClick(pageName, 6, displayMode)

                StatisticsReporter.reportExposureParams(
                    listenEvent, mapOf("extendParam4" to displayMode)
                )
            }
            tryBack.setOnDebouncedClick {
                groupTry.visibility = View.GONE
                isTrying = false
                StatisticsReporter.reportClick(pageName, 4, displayMode)
                StatisticsReporter.reportClickParams(
                    listenEvent, mapOf(
                        "extendParam4" to displayMode, "extendParam2" to 1
                    )
                )
            }
            // Clearing the text fires the TextWatcher, so the paste button goes back to the accent
            // style. The stored voice URL is not touched here.
            llDelete.setOnDebouncedClick {
                tvContent.text = ""
                StatisticsReporter.reportClick(pageName, 7, displayMode)
            }

            rvVoice.adapter = adapter
            // Guide card taps advance the sequence: card one shows card two, card two shows card
            // three, card three ends it. In these reports extendParam2 is 2.
            guideOne.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 1,
                        "extendParam2" to 2,
                        "extendParam4" to displayMode
                    )
                )
                showFirstGuide()
            }
            guideTwo.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 2,
                        "extendParam2" to 2,
                        "extendParam4" to displayMode
                    )
                )
                showSecondGuide()
            }
            guideThree.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 3,
                        "extendParam2" to 2,
                        "extendParam4" to displayMode
                    )
                )
                resetGuide()
            }
            // Text-link entry to the guide. It reports extendParam2 0 and moves on to card two.
            tvGuide1.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 1,
                        "extendParam2" to 0,
                        "extendParam4" to displayMode
                    )
                )
                showFirstGuide()
            }
            // Forwards to the tvGuide1 and guideOne handlers in that order. Each of them calls
            // showFirstGuide and sends its own click report.
            tvGuide2.setOnDebouncedClick {
                tvGuide1.performClick()
                guideOne.performClick()
            }
            ivKnow1.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 1,
                        "extendParam2" to 1,
                        "extendParam4" to displayMode
                    )
                )

                guideOne.performClick()
            }
            ivHead.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 2,
                        "extendParam2" to 3,
                        "extendParam4" to displayMode
                    )
                )
                showSecondGuide()
            }
            ivKnow2.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 2,
                        "extendParam2" to 1,
                        "extendParam4" to displayMode
                    )
                )

                showSecondGuide()
            }
            // Both the "know" button and the send control on the last card call resetGuide. That
            // persists the flag that stops the guide from coming back.
            ivKnow3.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 3,
                        "extendParam2" to 1,
                        "extendParam4" to displayMode
                    )
                )

                resetGuide()
            }
            guideSend.setOnDebouncedClick {
                StatisticsReporter.reportClickParams(
                    guideEvent, mapOf(
                        "extendParam1" to 3,
                        "extendParam2" to 4,
                        "extendParam4" to displayMode
                    )
                )

                resetGuide()
            }
            // Swaps the accent between the two buttons. With no text the paste button is accented;
            // once text exists the send button is.
            tvContent.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    if (s.isNullOrEmpty()) {
                        tvPaste.applyAccentStyle()
                        tvSend.applyMainStyle()
                    } else {
                        tvPaste.applyMainStyle()
                        tvSend.applyAccentStyle()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * 判断当前是否需要展示语音首屏引导。
     *
     * 仅在用户尚未看过引导时展示。
     */
    private fun shouldShowGuide(): Boolean {
        val showKeyboardGuide =
            SpUtils.getBoolean("showKeyBoardGuideVoice", true)
        return showKeyboardGuide
    }

    /**
     * 隐藏语音首屏引导。
     *
     * 保留 [latestVoices] 与模板结果等业务数据，只处理引导浮层。
     */
    private fun hideAllGuides() {
        binding.guide.visibility = View.GONE
        binding.guideOne.visibility = View.GONE
        binding.guideTwo.visibility = View.GONE
        binding.guideThree.visibility = View.GONE
    }

    //尝试粘贴变声
    private fun pasteFromClipboard() {
        // Only opens the flCopy confirmation overlay and reports its exposure. The clipboard text
        // is not applied until tvPause is tapped.
        val clipText = ClipBoardUtil.getClipBoardText(BaseApplication.application).orEmpty()
        if (clipText.isNullOrEmpty()) {
            showToast("您还未复制要说的话")
        } else {
            binding.flCopy.visibility = View.VISIBLE
            StatisticsReporter.reportExposure(
                "voicePopup", "",
                displayMode
            )
        }
    }

    // 无权使用该音色时提示开通会员
    private fun handleVoiceAccess(bean: VoiceTempBean) {
        // A type of 0 selects the trial-used-up message and argument 2. Any other type, or a null
        // type, selects the members-only message and argument 3. Only the message is taken from
        // the pair; the same 2 or 3 is computed again below for extendParam5.
        val (message) = bean.type?.let {
            if (it == 0) {
                "您的体验次数已用完，开通会员可无限使用" to 2
            } else {
                "会员专属音色，开通会员后使用" to 3
            }
        } ?: ("会员专属音色，开通会员后使用" to 3)
        ToastUtils.show(message)
        // When guide payment is enabled and isUiShowing is true, an event is posted and the view
        // refreshed, and the panel stays put. Otherwise the delegate switches to mode 2, and a
        // type-0 template passes extendParam5 = 2.
        if (AiPageConfig.isGuidePayEnabled() && isUiShowing) {
            postEvent("guide_use_input_pay")
            delegate.refreshView()
        } else {
            delegate.switchUI(
                force = true,
                mode = 2,
                args = bundleOf("extendParam5" to (bean.type?.let {
                    if (it == 0) {
                        2
                    } else {
                        3
                    }
                } ?: 3))
            )
        }
    }

    /**
     * Resets every template to -1 and then sets only the given one. This keeps at most one item
     * marked, because playback calls set it to 1 on start and 0 on completion. The whole list is
     * redrawn on each call.
     */
    private fun updatePlayStatus(bean: VoiceTempBean, i: Int) {
        adapter.data.forEach {
            it.playStatus = -1
        }
        bean.playStatus = i
        adapter.notifyDataSetChanged()
    }

    /**
     * Three branches, checked in order: try mode plays the template demo, existing text is sent
     * for synthesis, and an empty text box falls back to the clipboard popup.
     */
    private fun playOrCreateVoice(view: View, bean: VoiceTempBean) {
        val content = binding.tvContent.text
        val hasContent = content.isNotEmpty()
        if (isTrying) {
            StatisticsReporter.reportClickParams(
                listenEvent, mapOf(
                    "extendParam4" to displayMode,
                    "extendParam2" to 0,
                    "extendParam3" to bean.id
                )
            )
            updatePlayStatus(bean, 1)
            AudioPlayer.instance.play(bean.demoUrl, playComplete = {
                updatePlayStatus(bean, 0)
            })
        } else if (hasContent) {
            adapter.data.forEach {
                it.playStatus = -1
            }
            StatisticsReporter.reportClick(pageName, 3, displayMode, bean.id ?: 0, 1)
            // The loading overlay stays up until the repository callback runs. It is hidden first
            // in every outcome, including a null response.
            binding.llLoading.visibility = View.VISIBLE
            ImeRemoteRepository.createVoice(bean.id, binding.tvContent.text.toString()) {
                binding.llLoading.visibility = View.GONE
                // Code 200 plays and stores the result. Code 1 means the user may not use this
                // voice. A null response or any other code shows the timeout toast.
                when (it?.code) {
                    200 -> {
                        updatePlayStatus(bean, 1)
                        durationSeconds = (it.chatDuration ?: 0) / 1000
                        val ossUrl = it.ossUrl
                        // Stored even when ossUrl is null, as an empty string. That leaves tvSend
                        // treating the text as not yet converted.
                        AiPageConfig.setVoiceUrl(ossUrl ?: "")
                        AudioPlayer.instance.play(ossUrl, playComplete = {
                            updatePlayStatus(bean, 0)
                            durationSeconds = it
                        })
                        voiceId = it.id ?: 0
                    }

                    1 -> {
                        handleVoiceAccess(bean)
                    }

                    else -> {
                        showToast("转换超时")
                    }
                }
            }
        } else {
            // No text and an empty clipboard shows a toast. Otherwise a CopyPopup opens. Its
            // callback fills tvContent and re-clicks the same template item, so unless the
            // fast-click check rejects the tap, the flow re-enters here with text and goes down
            // the synthesis branch.
            if (ClipBoardUtil.getClipBoardText(view.context).orEmpty().isEmpty()) {
                showToast("你还未复制要说的话")
            } else {
                dropDownPopup =
                    CopyPopup(view.context, binding.root.measuredHeight, 1, displayMode) {
                        binding.tvContent.text = it
                        view.performClick()
                    }.apply {
                        showAsDropDown(binding.viewAnchor)
                    }
            }
        }
    }

    /**
     * 切换到变声键盘时刷新模板与历史记录，并按需展示首屏引导。
     */
    override fun switchToCurrentUI(force: Boolean, args: Bundle?) {
        // Resets transient overlays first, so a popup, guide card, send guide or paste overlay
        // left from the last visit is never shown over fresh data.
        dropDownPopup?.dismiss()
        SpUtils.putBoolean(
            "show_voice_keyboard", true
        )
        hideAllGuides()
        LogUtils.e("inputWindow ImeSettingsUI switchToCurrentUI " + delegate.currentMode)
        binding.apply {
            clVoiceSendGuide.visibility = View.GONE
            flCopy.visibility = View.GONE
            // Remote data is fetched only on a forced switch while isAppInForeground is true.
            // Other switches keep the current templates, text and history.
            if (isAppInForeground() && force) {
                ImeRemoteRepository.getVoiceTemplates { temps ->
                    adapter.setList(temps)
                    // The guide's ivHead shows the first template's avatar. An empty list loads
                    // null.
                    ivHead.load(temps.firstOrNull()?.avatar)
                }
                ImeRemoteRepository.getLatestVoices {

                    // The newest entry replaces the text box and the whole local history. The
                    // dropdown arrow appears only when there are at least two entries, for example
                    // 3 entries show it and 1 entry does not.
                    if (it.isNotEmpty()) {
                        if (it[0].chatContent != binding.tvContent.text) {
                            AiPageConfig.setVoiceUrl("")
                        }
                        binding.tvContent.text = it[0].chatContent
                        latestVoices.clear()
                        latestVoices.addAll(it)
                        StatisticsReporter.reportExposure(pageName, it[0].id ?: 0L, displayMode)
                    } else {
                        StatisticsReporter.reportExposure(pageName, 0, displayMode)
                    }
                    tvContent.setRightDrawableRes(if (it.size > 1) R.drawable.ic_arrow_down else -1)
                    // The guide starts at card two when text already exists, otherwise at card
                    // one. It is decided after the history callback, so the filled-in text counts.
                    if (shouldShowGuide()) {
                        guide.visibility = View.VISIBLE
                        if (binding.tvContent.text.isNotEmpty()) {
                            guideTwo.visibility = View.VISIBLE
                            StatisticsReporter.reportExposureParams(
                                guideEvent, mapOf("extendParam1" to 2, "extendParam4" to displayMode)
                            )
                        } else {
                            guideOne.visibility = View.VISIBLE
                            StatisticsReporter.reportExposureParams(
                                guideEvent, mapOf("extendParam1" to 1, "extendParam4" to displayMode)
                            )
                        }
                    }
                }
            }
            postEvent(
                "KEY_BOARD_UI_CHANGE",
                2
            )
            // The input-switch button is hidden only when isUiShowing is true and the build's
            // channel is in AppConfigStore.auditChannels.
            ivChangeInput.visibility =
                if (isUiShowing && AppConfigStore.auditChannels
                        .contains(getChannel())
                ) View.GONE else View.VISIBLE
            ivUseBg.setImageResource(if (useWeChatIcon) R.drawable.ic_voice_use_wx else R.drawable.ic_voice_use_qq)
        }
        StatisticsReporter.reportExposure("keyboardPage", 3, displayMode)
        binding.apply {
            // dot is visible only when isUiShowing is false and the capture entry has never been
            // tapped.
            sivYjh.visibility = if (!isUiShowing) View.VISIBLE else View.GONE
            dot.visibility =
                if (isUiShowing || SpUtils.getBoolean("capture_use_dot", false)) View.GONE else View.VISIBLE
        }
    }

    /**
     * 隐藏其他引导，展示第二张引导卡并上报曝光。
     */
    private fun showFirstGuide() {
        hideAllGuides()
        binding.guide.visibility = View.VISIBLE
        binding.guideTwo.visibility = View.VISIBLE
        StatisticsReporter.reportExposureParams(
            guideEvent, mapOf("extendParam1" to 2, "extendParam4" to displayMode)
        )
    }

    /**
     * 隐藏其他引导，展示第三张引导卡并上报曝光。
     */
    private fun showSecondGuide() {
        hideAllGuides()
        binding.guide.visibility = View.VISIBLE
        binding.guideThree.visibility = View.VISIBLE
        StatisticsReporter.reportExposureParams(
            guideEvent, mapOf("extendParam1" to 3, "extendParam4" to displayMode)
        )
    }

    /**
     * 收起所有引导，并记录引导已展示过。
     */
    private fun resetGuide() {
        hideAllGuides()
        SpUtils.putBoolean(
            "showKeyBoardGuideVoice", false
        )
    }

    //添加历史记录
    private fun setContentAndRecord(text: String) {
        if (text.length > 100) {
            showToast("粘贴内容过长，请重新复制")
            return
        }
        if (binding.tvContent.text.toString() != text) {
            AiPageConfig.setVoiceUrl("")
        }
        binding.tvContent.text = text
        if (latestVoices.map { it.chatContent }.contains(text)) {
            return
        }
        latestVoices.add(0, LatestVoiceBean(text, 0L))
        binding.tvContent.setRightDrawableRes(if (latestVoices.size > 1) R.drawable.ic_arrow_down else -1)
    }

    // 切换到模式 0，并带上选中的索引
    private fun notifyCheckIndex(index: Int) {
        StatisticsReporter.reportClick(pageName, 3, displayMode, 1)
        delegate.switchUI(
            force = true,
            mode = 0, args = bundleOf(
                "checkIndex" to index
            )
        )
        AudioPlayer.instance.stop()
    }

    // 键盘已显示且当前为变声模式
    override fun isAppInForeground(): Boolean {
            // Gates the remote refresh in switchToCurrentUI. It requires the keyboard to be shown
            // and the delegate's currentMode to be 3.
            return delegate.isKeyboardShown() && delegate.currentMode == 3
        }
}
