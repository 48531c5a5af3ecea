/*
 * Drives the text-mode keyboard panel. The user fills tvMsg from the clipboard, then picks a style
 * from the normal list, the like-use list, the say-hi banner or the recommend popup. Each pick
 * records the chosen style and an anchor view, then calls checkEntityAccess. That method runs
 * login, bought, VIP or ad-rights and device checks, then either requests an answer behind a
 * LoadingPopup or routes to payment. useAltStyle decides whether selectedStyle or altStyle feeds
 * those steps. The network callbacks return early unless isAppInForeground() holds, and the nested
 * callable classes are the callbacks handed to adapters, popups and the repository.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.dpToPx
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeNormalUseLayoutBinding
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.ImeRemoteRepository
import com.zendelia.miraclekeyboard.inputmethod.InputMethodHelper
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.ui.activity.CaptureScreenTransActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeLikeUseStyleAdapter
import com.zendelia.miraclekeyboard.ui.adapter.ImeSayHiStyleBannerAdapter
import com.zendelia.miraclekeyboard.ui.adapter.ImeStyleAdapter
import com.zendelia.miraclekeyboard.utils.ClickUtils2
import com.zendelia.miraclekeyboard.utils.getChannel
import com.zendelia.miraclekeyboard.utils.getSex
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.utils.scale
import com.youth.banner.listener.OnPageChangeListener
import config.AppConfigStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.inputmethod.RecyclerViewExposeUtil
import model.TabItem

/**
 * 默认键盘 UI（文本键盘）
 * - 负责初始化文本键盘相关布局
 * - 控制切换到语音/个性化等 UI
 */
class NormalUseKeyboardUi(
    override val delegate: ImeDelegate,
    override val layoutInflater: LayoutInflater
) : ImeUi<ImeNormalUseLayoutBinding> {

    /**
     * Bundle key for the style id; onPayClick passes the chosen style's id under this same string.
     */
    companion object {
        const val STYLE_ID = "STYLE_ID"
    }

    /**
     * Declared before the init block, and Kotlin runs initializers in order, so the binding
     * already exists when setupListeners runs.
     */
    override val binding: ImeNormalUseLayoutBinding = ImeNormalUseLayoutBinding.inflate(layoutInflater)

    /**
     * Statistics tab value: 0 for the normal style list, 1 after flKcb opens the say-hi banner, 2
     * in like-use mode. It is passed to every reportClick and reportPageShow.
     */
    private var currentStyleType = 0
    private val pageKey = "keyboardPage"

    // 当前选中的风格
    private var selectedStyle: ChatStyleEntity? = null

    // 最近一次回答的 ID
    private var answerId: String = ""

    // 已生成回复、待发送上报
    private var isAwaitingReply = false

    /**
     * Kept so that switchToCurrentUI can dismiss a CopyPopup that is still open when the panel is
     * shown again.
     */
    private var tipPopup: CopyPopup? = null

    private val application: Application? by lazy { delegate.application }

    // 是否是喜爱一键回模式
    private var isLikeUseMode = false

    /**
     * True only while the keyboard is shown and the delegate is in mode 0. The async callbacks
     * below check it so that a late response does not change the panel after the user has moved to
     * another mode.
     */
    override fun isAppInForeground(): Boolean {
        return delegate.isKeyboardShown() && delegate.currentMode == 0
    }

    private val styleAdapter by lazy {
        ImeStyleAdapter().apply {
            setOnItemClickListener { _, view, pos ->
                if (ClickUtils2.isFastClick(view)) return@setOnItemClickListener
                // A position with no item does not start a request; it only moves the guide on to
                // step 3.
                val data = getItemOrNull(pos) ?: run {
                    showGuide3Async()
                    return@setOnItemClickListener
                }
                // While the loading popup for an earlier request is showing, further style taps
                // are ignored, so only one answer request runs at a time.
                val isPopupShowing = dropdownWindow?.isShowing ?: false
                if (isPopupShowing) {
                    return@setOnItemClickListener
                }
                if (AppConfigStore.isGuideUseMode() && isUiShowing) {
                    postEvent(
                        "GUIDE_USE_TO_WX"
                    )
                }

                // 点击新风格清除标记
                if (data.newFlag) {
                    // StyleMarkNotNew is the callback for this call; it clears the item's flag and
                    // redraws the row at the position captured here.
                    ImeRemoteRepository.submitVoiceTemplate(data.id, data.styleType, StyleMarkNotNew(data, this, pos))
                }
                StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 6, data.id ?: "")
                // With no message text, a non-empty clipboard opens a CopyPopup. StyleTextCallback
                // then writes the chosen text into tvMsg and clicks this same item view again, so
                // this listener runs once more and reaches the else branch.
                if (binding.tvMsg.text.isEmpty()) {
                    //聊天框为空但已复制内容时，弹出推荐风格浮窗
                    val clipboardText = ClipBoardUtil.getClipBoardText(context).orEmpty()
                    val hasClipboard = clipboardText.isNotEmpty()
                    if (hasClipboard) {
                        showNoticeAsync(false)
                        tipPopup = CopyPopup(
                            view.context,
                            binding.root.measuredHeight,
                            0,
                            displayMode,
                            StyleTextCallback(this@NormalUseKeyboardUi, view)
                        )
                        tipPopup?.showAsDropDown(binding.viewAnchor)
                    } else {
                        showToast("你还未复制TA说的话")
                    }
                    return@setOnItemClickListener

                } else {
                    StatisticsReporter.reportEvent("keyboardStylePage", "click", mapOf("styleId" to data.styleIdPoint()))


                    // Records the normal-list style, sets the loading popup's anchor to the tapped
                    // row, and clears useAltStyle so that the access, request and pay steps read
                    // selectedStyle.
                    selectedStyle = data
                    anchorView = view
                    useAltStyle = false
                    checkEntityAccess(data)

                }
                // Runs after a request starts; the empty-message branch returns before reaching
                // it.
                showGuide3Async()
            }

        }
    }

    /**
     * Banner clicks go to StyleItemClickHandler, which takes the altStyle path rather than
     * selectedStyle.
     */
    private val sayHiBannerAdapter: ImeSayHiStyleBannerAdapter by lazy {
        ImeSayHiStyleBannerAdapter(
            onItemClickListener = StyleItemClickHandler(
                this,
            )
        )
    }
    /**
     * Works like styleAdapter, with three differences: a missing item simply returns, an empty
     * message shows only the notice, and any tap permanently turns off the like-use guide through
     * SP.
     */
    private val likeUseAdapter: ImeLikeUseStyleAdapter by lazy {
        ImeLikeUseStyleAdapter().apply {
            setOnItemClickListener { _, view, pos ->
                if (ClickUtils2.isFastClick(view)) return@setOnItemClickListener
                val item = getItemOrNull(pos) ?: return@setOnItemClickListener

                val isPopupShowing = dropdownWindow?.isShowing ?: false
                if (isPopupShowing) {
                    return@setOnItemClickListener
                }

                if (AppConfigStore.isGuideUseMode() && isUiShowing) {
                    postEvent(
                        "GUIDE_USE_TO_WX"
                    )
                }
                StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 12, item.id ?: "")
                binding.ivGuideLikeUse.visibility = View.GONE
                SpUtils.putBoolean("SHOW_KEYBOARD_LIKE_USE_GUIDE", false)
                if (item.newFlag) {
                    ImeRemoteRepository.submitVoiceTemplate(item.id, item.styleType, LikeUseMarkNotNew(item, this, pos))
                }
                if (binding.tvMsg.text.isEmpty()) {
                    showNoticeAsync(false)
                } else {
                    StatisticsReporter.reportEvent("keyboardStylePage", "click", mapOf("styleId" to item.styleIdPoint()))
                    selectedStyle = item
                    anchorView = view
                    useAltStyle = false
                    checkEntityAccess(item)
                }

            }
        }
    }

    /**
     * Main-thread handler for the delayed exposure checks and the delayed clipboard paste.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each factory call creates a new instance, so the style list and the like-use list track
     * visibility separately.
     */
    private val styleExposeUtil by lazy(
        StyleExposeUtilFactory)
    private val likeUseExposeUtil by lazy(
        BannerExposeUtilFactory)

    /**
     * The LoadingPopup currently shown, if any. Click handlers read isShowing to drop taps during
     * a request, and the request's onPopupDismiss closes it.
     */
    private var dropdownWindow: PopupWindow? = null
    /**
     * The view the loading popup covers; every pick path sets it before calling checkEntityAccess.
     */
    private var anchorView: View? = null

    init {
        // 初始化为文本模式
        delegate.setInputType(0)
        // Listeners are attached once here; the adapters they use are lazy, so they are created on
        // first access.
        setupListeners()
        updateGuides()
    }

    override fun switchToCurrentUI(isNormal: Boolean, bundle: Bundle?) {
        tipPopup?.dismiss()
        application?.resources?.let { AdaptScreenUtils.adaptHeight(it, 780) }
        SpUtils.putBoolean("show_text_keyboard", true)
        LogUtils.e("inputWindow NormalUseUI switchToCurrentUI ${delegate.currentMode}")
        // The panel is only rebuilt while the text keyboard is shown in mode 0; the visibility
        // updates after this block run in all cases.
        if (isAppInForeground()) {
            // A null bundle gives -1, which matches no branch. A bundle without the key gives 0
            // from getInt, which selects the normal tab.
            val checkIndex = bundle?.getInt("checkIndex") ?: -1
            // isLikeUseMode is forced false, so resetSelection from sivOne skips its own ivCy
            // toggle. The ivCy click then flips the mode to true and loads the like-use list, and
            // the next two lines override the ivCy and ivSetting visibility that the toggle set.
            if (bundle?.getBoolean("normal") == true) {
                isLikeUseMode = false
                binding.sivOne.performClick()
                binding.ivCy.performClick()
                binding.ivCy.isVisible = true
                binding.ivSetting.isVisible = false
                StatisticsReporter.reportPageShow(pageKey, 2, displayMode)
            } else {
                when (checkIndex) {
                    0 -> binding.sivOne.performClick()
                    1 -> binding.flKcb.performClick()
                }
                // The style list arrives asynchronously, so it is applied only if the panel is
                // still in front. The new-style guide depends only on the first item's newFlag.
                ImeRemoteRepository.getChatStyles { list ->
                    if (isAppInForeground()) {
                        styleAdapter.setNewInstance(list?.toMutableList())
                        // 确保RecyclerView重新布局完成后再检查曝光
                        binding.rvStyle.postDelayed({
                            styleExposeUtil.checkExposure()
                        }, 150)
                        setNewStyleGuideVisible(list?.getOrNull(0)?.newFlag == true)
                    }
                }
                updateGuides()
                // Waits 300 ms before checking exposure on the banner page that is current, giving
                // it time to lay out.
                mainHandler.postDelayed({
                    val ceIndex = binding.imeSayhi.banner.currentItem
                    sayHiBannerAdapter.getHolderAt(ceIndex)?.exposeUtil?.checkExposure()

                }, 300)

                // One-shot flag: it is cleared before switching, so the voice mode opens only once
                // per request.
                if (AppConfigStore.isPendingVoiceMode()) {
                    AppConfigStore.setPendingVoiceMode(false)
                    showVoiceMode()
                }

            }
        }
        // The input-method switch button is hidden only when isUiShowing is true and the current
        // channel is in auditChannels.
        binding.ivChangeInput.isVisible =
            !(isUiShowing && AppConfigStore.auditChannels.contains(getChannel()))
        postEvent("KEY_BOARD_UI_CHANGE", 1)
        binding.sivYjh.isVisible = !isUiShowing
        // The red dot stays until sivYjh is tapped, because that tap writes capture_use_dot.
        binding.dot.isVisible = !isUiShowing && !SpUtils.getBoolean(
            "capture_use_dot", false
        )
        // One-shot pending tab choice, cleared after use. It runs after the checkIndex handling,
        // so it takes precedence over that choice.
        AppConfigStore.getPendingKeyboardIndex()?.let {
            when (it.toInt()) {
                0 -> binding.sivOne.performClick()
                1 -> binding.flKcb.performClick()
            }
            AppConfigStore.setPendingKeyboardIndex(null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {

        // Starts at banner item 1; the tab handler below matches this by mapping tab index i to
        // banner item i + 1.
        binding.imeSayhi.banner.setStartPosition(1).apply {
            setAdapter(sayHiBannerAdapter)
            setIndicator(binding.imeSayhi.tabLayout, false)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Each page change schedules an exposure check for that page after 300 ms.
                override fun onPageSelected(position: Int) {
                    mainHandler.postDelayed({
                        sayHiBannerAdapter.getHolderAt(position)?.exposeUtil?.checkExposure()
                    }, 300)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

        }

        binding.imeSayhi.tabLayout.onTableClick = { position ->
            binding.imeSayhi.banner.setCurrentItem(position + 1, false)
            mainHandler.postDelayed({
                sayHiBannerAdapter.getHolderAt(position)?.exposeUtil?.checkExposure()
            }, 300)
        }

        binding.rvStyle.apply {
            adapter = styleAdapter
            addItemDecoration(
                GridSpaceItemDecoration(
                    10.dpToPxInt(), 6.dpToPxInt()
                )
            )
        }
        // Maps each visible position to its style id; a position without an item maps to "".
        // Example: positions [0, 1, 2] send one "show" event whose styleId is the three ids joined
        // with commas.
        styleExposeUtil.attachRecyclerView(binding.rvStyle) { visiblePositions, firstCompleteVisible ->
            if (visiblePositions != null) {
                val exposeIds = visiblePositions.map { pos ->
                    styleAdapter.getItemOrNull(pos)?.styleIdPoint() ?: ""
                }
                if (exposeIds.isNotEmpty()) {
                    StatisticsReporter.reportEvent(
                        "keyboardStylePage", "show", mapOf("styleId" to exposeIds.joinToString(","))
                    )
                }
            }
        }


        binding.rvLikeUseStyle.adapter = likeUseAdapter
        // 喜爱一键回列表曝光监测
        likeUseExposeUtil.attachRecyclerView(binding.rvLikeUseStyle) { visiblePositions, firstCompleteVisible ->
            if (visiblePositions != null) {
                val exposeIds = visiblePositions.map { pos ->
                    likeUseAdapter.getItemOrNull(pos)?.styleIdPoint() ?: ""
                }
                if (exposeIds.isNotEmpty()) {
                    StatisticsReporter.reportEvent(
                        "keyboardStylePage", "show", mapOf("styleId" to exposeIds.joinToString(","))
                    )
                }
            }
        }

        binding.sivOne.setOnDebouncedClick {


            resetSelection()

        }

        // Hides the capture dot for good, calls refreshView on the delegate, and starts the
        // capture activity.
        binding.sivYjh.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 15)
            binding.dot.isVisible = false
            SpUtils.putBoolean("capture_use_dot", true)
            delegate.refreshView()
            ActivityUtils.startActivity(CaptureScreenTransActivity::class.java)
        }
        binding.ivVoice.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 16)
            showVoiceMode()
        }

        // Switches to the say-hi banner. It writes show_kcb_keyboard, which onAnswer reads for its
        // hint toast, highlights flKcb, hides the normal panel and its guides, and loads the list
        // through SayHiListCallback.
        binding.flKcb.setOnDebouncedClick {
            SpUtils.putBoolean("show_kcb_keyboard", true)
            postEvent("KEY_BOARD_UI_CHANGE", 1)
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 1)
            currentStyleType = 1
            StatisticsReporter.reportPageShow(pageKey, currentStyleType, displayMode)
            binding.sivOne.background = null
            binding.flKcb.shapeDrawableBuilder.setRadius(dpToPx(58f))
                .setSolidColor(ContextCompat.getColor(BaseApplication.application, R.color.base_colorPrimary))
                .intoBackground()
            binding.clNormal.isVisible = false
            binding.imeSayhi.root.isVisible = true
            binding.ivCy.isVisible = false
            binding.ivSetting.isVisible = true
            ImeRemoteRepository.getSayHiList(SayHiListCallback(this))
            binding.clGuide.isVisible = false
            binding.ivGuideNewStyle.isVisible = false
        }
        binding.ivMarket.setOnDebouncedClick {
            delegate.refreshView()
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 4)
            // Passes PersonalityMarketOpener as the opener and BooleanNoOpCallback as the block.
            ActivityStarter.startActivity(
                PersonalityMarketActivity::class.java,
                PersonalityMarketOpener,
                block = BooleanNoOpCallback
            )
        }
        binding.ivChangeInput.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 3)
            InputMethodHelper.showInputPicker(application)
        }
        binding.ivSetting.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 2)
            delegate.switchUI(true, 1)
            binding.ivGuideNewStyle.isVisible = false
            binding.ivGuideLikeUse.isVisible = false
        }
        // Tapping the message box and tapping the paste button do the same thing: report module 5
        // and schedule the paste.
        binding.tvMsg.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 5)
            schedulePaste()
        }
        binding.tvPaste.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 5)
            schedulePaste()
        }
        // A debounce of 0L lets every tap call delegate.hideKeyboard() without dropping any taps.
        binding.llDelete.setOnDebouncedClick(0L) {
            delegate.hideKeyboard()
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 14)
        }
        // Shared by the long-click and touch listeners below: the long click stores the running
        // job here, and the touch listener cancels it.
        var job: Job? = null
        binding.llDelete.setOnLongClickListener {
            // Each long press starts a loop in a new MainScope that calls delegate.hideKeyboard()
            // every 100 ms until the job is cancelled.
            job = MainScope().launch {
                // 长按持续删除，抬起时取消
                while (isActive) {
                    delegate.hideKeyboard()
                    delay(100)
                }
            }
            true
        }
        // Returns false so the click and long-click listeners still get the events; lifting the
        // finger or a cancelled gesture stops the repeat.
        binding.llDelete.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                job?.cancel()
            }
            false
        }

        // The send tap reports module 8 with the last answerId and calls showKeyboard on the
        // delegate. It then hides guides 1 to 3; guide 4 is shown only while guides are still on.
        binding.tvSend.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 8, answerId)
            delegate.showKeyboard()
            binding.guide1.root.isVisible = false
            binding.guide2.root.isVisible = false
            binding.guide3.root.isVisible = false
            if (shouldShowGuide()) {
                binding.guide4.root.isVisible = true
                binding.guide4.ivFinger.scale()
                // Clearing showKeyBoardGuide makes shouldShowGuide() false from now on, so guide 4
                // is the last guide step and appears for 3 seconds.
                SpUtils.putBoolean("showKeyBoardGuide", false)
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        binding.guide4.root.isVisible = false
                    }, 3000
                )

            } else {
                binding.guide4.root.isVisible = false
            }

            // After an answer, the first send reports chatPage "send" with the style and clears
            // the flag. Without a pending answer, a non-empty message on the normal tab opens
            // StyleRecommendPopup with the first six styles instead.
            if (isAwaitingReply) {
                StatisticsReporter.reportEvent(
                    "chatPage", "send", mapOf(
                        "styleId" to (selectedStyle?.styleIdPoint())
                    )
                )
                isAwaitingReply = false
            } else {
                if (binding.tvMsg.text.isNotEmpty() && currentStyleType == 0) {
                    StyleRecommendPopup(
                        binding.clNormal.context,
                        binding.root.measuredHeight,
                        styleAdapter.data.take(6),
                        displayMode,
                        ExposeRefreshAction(this@NormalUseKeyboardUi),
                        StyleItemSelectCallback(this@NormalUseKeyboardUi)
                    ).showAsDropDown(binding.viewAnchor)
                }
            }
        }

        binding.empty.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 9)
            delegate.onDestroy()
        }

        // The say-hi answers come from the altStyle path, so this send reports altStyle's id.
        // showKeyboard is called whether or not an answer is pending.
        binding.imeSayhi.tvSayHiSend.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, 8)
            if (isAwaitingReply) {
                StatisticsReporter.reportEvent(
                    "chatPage", "send", mapOf(
                        "styleId" to (altStyle?.styleIdPoint())
                    )
                )
                isAwaitingReply = false
            }
            delegate.showKeyboard()
        }
        binding.imeSayhi.tvSayHiClear.setOnDebouncedClick {

            delegate.onDestroy()
        }
        binding.ivClearText.setOnDebouncedClick {
            binding.ivClearText.isVisible = false
            binding.tvMsg.setText("")
        }

        // Toggles like-use mode. The button hides itself and shows ivSetting, currentStyleType
        // becomes 2 or 0, and the click is reported as module 10 on entering or 11 on leaving.
        binding.ivCy.setOnDebouncedClick {
            it.isVisible = false
            binding.ivSetting.isVisible = true
            isLikeUseMode = !isLikeUseMode
            // 控制布局显示隐藏
            binding.rvStyle.isVisible = !isLikeUseMode
            binding.rvLikeUseStyle.isVisible = isLikeUseMode
            binding.clGuide.isVisible = !isLikeUseMode && AppConfigStore.isShowGuide()
            binding.ivGuideNewStyle.isVisible = false

            currentStyleType = if (isLikeUseMode) 2 else 0
            StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, if (isLikeUseMode) 10 else 11)


            // Entering loads the like-use list through LikeUseListCallback; leaving rechecks
            // style-list exposure after the list is shown again.
            if (isLikeUseMode) {
                StatisticsReporter.reportPageShow(pageKey, currentStyleType, displayMode)
                ImeRemoteRepository.getChatStylesForScene(LikeUseListCallback(this))
            } else {
                binding.rvStyle.postDelayed({
                    styleExposeUtil.checkExposure()
                }, 150)
                //关闭引导
                binding.ivGuideLikeUse.visibility = View.GONE

            }
        }

        binding.tvMsg.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Swaps the two button styles: with empty text the paste button gets the main style
            // and send gets the accent style, and with text it is the reverse.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.tvPaste.applyMainStyle()
                    binding.tvSend.applyAccentStyle()
                } else {
                    binding.tvPaste.applyAccentStyle()
                    binding.tvSend.applyMainStyle()
                }
            }

        })

    }

    /**
     * True only after StyleItemClickHandler (banner pick); the other three pick paths set it
     * false. It decides which style the access, request and pay steps read.
     */
    private var useAltStyle = false

    private var altStyle: ChatStyleEntity? = null


    /**
     * Decision order: a VIP requests an answer whatever the style. Otherwise, ad rights of 0 or a
     * VIP-only style lead to payment, with a noTrial report and a no_count event only when the
     * count is 0. Anything else requests an answer. Example: not VIP, count 2, non-VIP style gives
     * requestAnswer. A null pair falls through to requestAnswer unless the style is VIP-only.
     */
    private fun onVipAndAdStatus(it: Pair<UserVipStatusEntity?, UserAdRightsEntity?>?) {
        if (!isAppInForeground()) return
        val userVipStatusEntity = it?.first
        val userAdRightsEntity = it?.second
        val vipStyle = (if (useAltStyle) altStyle else selectedStyle)?.vipStyle
        if (userVipStatusEntity?.isVip() == true) {
            requestAnswer()
            //已开通vip，直接请求
        } else if (userAdRightsEntity?.count() == 0 || vipStyle == true) {
            if (userAdRightsEntity?.count() == 0) {
                StatisticsReporter.reportEvent("keyboardStylePage", "noTrial", mapOf("styleId" to (if (useAltStyle) altStyle else selectedStyle)?.styleIdPoint()))
                postEvent("no_count")
            }
            onPayClick(vipStyle == true)
            //次数用完或是vip风格，去支付
        } else {
            requestAnswer()
        }
    }

    /**
     * One-shot: the SP flag starts true and is written false when the event is posted. It fires
     * only when the remote switch is on, guide-use mode is active and isUiShowing is true.
     */
    private fun checkFirstApiCallGuide() {
        if (AppConfigStore.isFirstApiCallGuideEnabled()) {
            val isFirstApiGuide = SpUtils.getBoolean("GUIDE_USE_FIRST_API_CALL", true)
            if (isFirstApiGuide && AppConfigStore.isGuideUseMode() && isUiShowing) {
                SpUtils.putBoolean(
                    "GUIDE_USE_FIRST_API_CALL", false
                )
                postEvent("GUIDE_USE_FIRST_API_CALL")
            }
        }
    }

    /**
     * Dismisses any earlier popup first, so dropdownWindow always refers to the one overlay
     * currently shown over anchorView.
     */
    private fun showLoadingPopup() {
        dropdownWindow?.dismiss()
        dropdownWindow = LoadingPopup(binding.root.context).also {
            it.showAsDropDown(anchorView)
        }
    }

    /**
     * isAlt is passed through to CopyToastPopup, which is shown over the whole panel.
     */
    private fun showNoticeAsync(isAlt: Boolean) {
        CopyToastPopup(binding.root.context, isAlt).showAsDropDown(binding.root)
    }

    /**
     * Stores the answer id for the send report and sets isAwaitingReply so that the next send
     * reports chatPage "send". The answer text is handed to the delegate's setTitle.
     */
    private fun onAnswer(item: AnswerEntity?) {
        if (!isAppInForeground()) return
        answerId = item?.id ?: ""
        isAwaitingReply = true
        checkFirstApiCallGuide()
        delegate.setTitle(item?.answer)
        // 根据体验次数显示不同提示
        if (item?.experienceCount == 0) {
            val hasVoice = SpUtils.getBoolean(
                "show_voice_keyboard", false
            )
            val hasSuper = SpUtils.getBoolean(
                "show_kcb_keyboard", false
            )
            when {
                !hasVoice && !hasSuper -> showToast("您还可以使用语音回和开场白哦~")
                !hasVoice -> showToast("您还可以使用语音回哦~")
                !hasSuper -> showToast("您还可以使用开场白哦~")
            }
        }
        // sendCount counts answers received, not sends. Values 0, 1 and 2 each show the animation
        // and increment, so it appears for the first three answers only.
        val sendCount = SpUtils.getInt("sendCount", 0)
        if (sendCount < 3) {
            SpUtils.putInt("sendCount", sendCount + 1)
            AnimationPopup(binding.root.context).showAsDropDown(binding.root)
        }
    }

    /**
     * In guide-use mode with isUiShowing true, posts guide_use_input_pay with the style id and
     * calls refreshView on the delegate. Otherwise switches to UI 2 with STYLE_ID and
     * extendParam5, which is 1 for a VIP-only style and 0 otherwise.
     */
    private fun onPayClick(vipStyle: Boolean) {
        val style = if (useAltStyle) altStyle else selectedStyle
        val styleId = style?.styleIdPoint()
        if (AppConfigStore.isGuideUseMode() && isUiShowing) {
            postEvent("guide_use_input_pay", styleId)
            delegate.refreshView()
        } else {
            delegate.switchUI(
                true, 2, bundleOf(
                    "STYLE_ID" to styleId, "extendParam5" to if (vipStyle) 1 else 0
                )
            )
        }
    }

    /**
     * Returns to the normal style list. It reports module 1, sets currentStyleType to 0, and
     * highlights sivOne.
     */
    private fun resetSelection() {
        StatisticsReporter.reportClick(pageKey, currentStyleType,displayMode, 1)
        currentStyleType = 0
        StatisticsReporter.reportPageShow(pageKey, currentStyleType, displayMode)
        binding.flKcb.background = null
        binding.sivOne.shapeDrawableBuilder.setRadius(dpToPx(58f))
            .setSolidColor(ContextCompat.getColor(BaseApplication.application, R.color.base_colorPrimary))
            .intoBackground()
        // In like-use mode, clicking ivCy toggles the mode off, and that handler also schedules
        // the exposure check.
        if (isLikeUseMode) {
            // 退出喜爱一键回模式
            binding.ivCy.performClick()
        } else {
            // This test must come before clNormal is made visible below; it detects a return from
            // the say-hi banner, where the list was hidden and needs a fresh exposure check.
            if (binding.clNormal.visibility != View.VISIBLE) {
                binding.rvStyle.postDelayed({
                    styleExposeUtil.checkExposure()
                }, 150)
            }
        }

        binding.clNormal.isVisible = true
        binding.imeSayhi.root.isVisible = false
        binding.clGuide.isVisible = AppConfigStore.isShowGuide()
    }

    /**
     * Shows only guide 3 when guides are still enabled; otherwise does nothing.
     */
    private fun showGuide3Async() {
        if (shouldShowGuide()) {
            binding.guide1.root.isVisible = false
            binding.guide2.root.isVisible = false
            binding.guide3.root.isVisible = true
            binding.guide3.ivFinger.scale()
            binding.guide4.root.isVisible = false
        }
    }

    /**
     * Reads the clipboard after 200 ms. Text fills tvMsg, shows the clear button and moves the
     * guide to step 2; an empty clipboard shows the "not copied" toast.
     */
    private fun schedulePaste() {
        mainHandler.postDelayed({
            val clipboardText = ClipBoardUtil.getClipBoardText(application).orEmpty()
            if (clipboardText.isNotEmpty()) {
                binding.tvMsg.setText(clipboardText)
                binding.ivClearText.isVisible = true
                if (shouldShowGuide()) {
                    binding.guide1.root.isVisible = false
                    binding.guide2.root.isVisible = true
                    binding.guide2.ivFinger.scale()
                    binding.guide3.root.isVisible = false
                    binding.guide4.root.isVisible = false
                }
            } else showToast("你还未复制TA说的话")
        }, 200)
    }

    private fun showVoiceMode() {
        delegate.switchUI(true, 3)
    }

    /**
     * Four cases: logged in and bought on the normal path requests at once; logged in otherwise
     * fetches VIP and ad rights. Logged out and bought requests with options; logged out otherwise
     * fetches device info. An altStyle pick never skips the checks, even when bought.
     */
    private fun checkEntityAccess(it: ChatStyleEntity) {
        if (isLoggedIn()) {
            if (it.bought && !useAltStyle) {
                requestAnswer()
            } else {
                ImeRemoteRepository.getVipAndAdRights {
                    onVipAndAdStatus(it)
                }
            }
        } else {
            if (it.bought && !useAltStyle) {
                requestAnswerWithOptions()
            } else {

                ImeRemoteRepository.getDeviceInfo {
                    handleDeviceInfo(it)
                }
            }
        }
    }

    /**
     * A designated device always requests an answer. Otherwise a VIP-only style goes to payment
     * with true, and an experience balance of 0 reports noTrial, posts no_count and goes to
     * payment with false. Anything else requests an answer; a null pair ends up requesting unless
     * the style is VIP-only.
     */
    private fun handleDeviceInfo(it: Pair<DeviceInfo?, Boolean?>?) {
        if (!isAppInForeground()) return
        val user = it?.first
        val designatedDevice = it?.second
        if (designatedDevice == true) {
            requestAnswerWithOptions()
        } else {
            val vipStyle = (if (useAltStyle) altStyle else selectedStyle)?.vipStyle
            //说明是vip风格，引流去支付
            if (vipStyle == true) {
                onPayClick(true)
            } else if (user?.experienceBalanceCount() == 0) {
                //体验次数用完了，去支付
                StatisticsReporter.reportEvent("keyboardStylePage", "noTrial", mapOf("styleId" to (if (useAltStyle) altStyle else selectedStyle)?.styleIdPoint()))
                postEvent("no_count")
                onPayClick(false)
            } else {
                requestAnswerWithOptions()
            }
        }
    }

    /**
     * The normal path sends the message text with keyWordStyleId; the alt path sends a null
     * keyword and secondStyleId only. The loading overlay is shown before the call and closed
     * through onPopupDismiss.
     */
    private fun requestAnswer() {
        val keyWord = if (useAltStyle) null else binding.tvMsg.text.toString()
        showLoadingPopup()
        ImeRemoteRepository.requestAnswer(
            keyword = keyWord,
            keyWordStyleId = if (!useAltStyle) selectedStyle?.id else null,
            secondStyleId = if (useAltStyle) altStyle?.id else null,
            onPopupDismiss = { dropdownWindow?.dismiss() },
            onSuccess = { entity -> onAnswer(entity) },
            onPaymentRequired = { onPayClick((if (useAltStyle) altStyle else selectedStyle)?.vipStyle == true) }
        )
    }

    /**
     * Used on the logged-out path. It sends the same ids as requestAnswer, plus secondStyleType
     * from whichever style is active and getSex() as options.
     */
    private fun requestAnswerWithOptions() {
        val keyWord = if (useAltStyle) null else binding.tvMsg.text.toString()
        showLoadingPopup()
        ImeRemoteRepository.requestAnswerWithOptions(
            keyword = keyWord,
            keyWordStyleId = if (!useAltStyle) selectedStyle?.id else null,
            secondStyleId = if (useAltStyle) altStyle?.id else null,
            secondStyleType = if (useAltStyle) altStyle?.styleType else selectedStyle?.styleType,
            options = getSex(),
            onPopupDismiss = { dropdownWindow?.dismiss() },
            onSuccess = { entity -> onAnswer(entity) },
            onPaymentRequired = { onPayClick((if (useAltStyle) altStyle else selectedStyle)?.vipStyle == true) }
        )
    }

    /**
     * Both must hold: the local flag, which the first send clears, and the remote isShowGuide
     * switch.
     */
    private fun shouldShowGuide(): Boolean {
        val shouldShow = SpUtils.getBoolean("showKeyBoardGuide", true) && AppConfigStore.isShowGuide()
        return shouldShow
    }

    /**
     * Guide steps: 1 is shown here, 2 after a paste, 3 after a style pick, and 4 after send. When
     * the remote switch is on, all four are hidden first, so at most guide 1 stays visible.
     */
    private fun updateGuides() {
        val isShowGuide = AppConfigStore.isShowGuide()
        val shouldShow = shouldShowGuide()
        if (isShowGuide) {
            binding.guide1.root.isVisible = false
            binding.guide2.root.isVisible = false
            binding.guide3.root.isVisible = false
            binding.guide4.root.isVisible = false
            if (shouldShow) {
                binding.guide1.root.isVisible = true
                binding.guide1.ivFinger.scale()
            }
        }
    }

    // 控制“新风格引导”显示：2 秒后隐藏并写入 SP 标记避免重复展示
    @SuppressLint("NotifyDataSetChanged")
    private fun setNewStyleGuideVisible(
        hasNewStyleInFirst: Boolean
    ) {
        val shouldShow = hasNewStyleInFirst && SpUtils.getBoolean(
            "SHOW_KEYBOARD_NEW_STYLE_GUIDE", true
        )
        binding.ivGuideNewStyle.isVisible = shouldShow
        if (binding.ivGuideNewStyle.isVisible) {
            runCatching {
                binding.ivGuideNewStyle.postDelayed(
                    {
                        binding.ivGuideNewStyle.visibility = View.GONE
                        SpUtils.putBoolean("SHOW_KEYBOARD_NEW_STYLE_GUIDE", false)
                        styleAdapter.notifyDataSetChanged()
                    }, 2000
                )
            }
        }
    }


    /**
     * The opener block passed to ActivityStarter; it starts the personality market activity.
     */
    object PersonalityMarketOpener : () -> Unit {
        override fun invoke() {
            ActivityUtils.startActivity(PersonalityMarketActivity::class.java)
        }
    }

    /**
     * Callback for CopyPopup: it writes the chosen text into tvMsg, then clicks the original style
     * item view so that the adapter listener runs again, now with a message.
     */
    class StyleTextCallback(
        private val ui: NormalUseKeyboardUi,
        private val view: View,
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            ui.binding.tvMsg.text = text
            view.performClick()
        }
    }

    /**
     * Handles taps on banner items. A null entity or a showing loading popup is ignored; otherwise
     * it reports module 7 and selects the entity as altStyle with useAltStyle set to true.
     */
    class StyleItemClickHandler(private val ui: NormalUseKeyboardUi) : (ChatStyleEntity?, View) -> Unit {
        override fun invoke(entity: ChatStyleEntity?, view: View) {
            if (ClickUtils2.isFastClick(view)) return
            if (entity != null) {
                if (ui.dropdownWindow?.isShowing == true) return
                val pageKey = ui.pageKey
                val currentStyleType = ui.currentStyleType
                val displayMode = ui.displayMode
                val moduleType = 7
                val styleId = entity.id ?: ""

                StatisticsReporter.reportClick(pageKey, currentStyleType, displayMode, moduleType, styleId)
                StatisticsReporter.reportEvent(
                    "keyboardStylePage",
                    "click",
                    mapOf("styleId" to entity.styleIdPoint())
                )
                ui.altStyle = entity
                ui.useAltStyle = true
                ui.anchorView = view
                ui.checkEntityAccess(entity)
            }
        }
    }

    /**
     * Callback for StyleRecommendPopup: the picked style becomes selectedStyle on the normal path.
     * When the row is not laid out, findViewByPosition returns null and the whole list is used as
     * the anchor.
     */
    class StyleItemSelectCallback(private val ui: NormalUseKeyboardUi) : (ChatStyleEntity, Int) -> Unit {
        override fun invoke(data: ChatStyleEntity, i: Int) {
            ui.selectedStyle = data
            ui.useAltStyle = false
            // The popup lists the first six styles in list order, so i is an adapter position.
            ui.anchorView = ui.binding.rvStyle.layoutManager?.findViewByPosition(i) ?: ui.binding.rvStyle
            ui.checkEntityAccess(data)
        }
    }

    /**
     * Clears the item's new marker and redraws only that row, at the position captured when it was
     * tapped.
     */
    class StyleMarkNotNew(
        private val entity: ChatStyleEntity,
        private val adapter: ImeStyleAdapter,
        private val pos: Int,
    ) : () -> Unit {
        override fun invoke() {
            entity.newFlag = false
            adapter.notifyItemChanged(pos)
        }
    }

    class LikeUseMarkNotNew(
        private val entity: ChatStyleEntity,
        private val adapter: ImeLikeUseStyleAdapter,
        private val pos: Int,
    ) : () -> Unit {
        override fun invoke() {
            entity.newFlag = false
            adapter.notifyItemChanged(pos)
        }
    }

    /**
     * Builds the tab titles from each item's id and name and loads the same list into the banner.
     * After 300 ms it checks exposure on the current page; a null list is passed through as null.
     */
    class SayHiListCallback(private val ui: NormalUseKeyboardUi) : (List<SayHiEntity>?) -> Unit {
        override fun invoke(list: List<SayHiEntity>?) {
            if (!ui.isAppInForeground()) return
            ui.binding.imeSayhi.tabLayout.setTitles(list?.map { sayHi ->
                TabItem(
                    sayHi.id, sayHi.name
                )
            })
            ui.sayHiBannerAdapter.setDatas(list)
            ui.mainHandler.postDelayed({
                val currentItem = ui.binding.imeSayhi.banner.currentItem
                val bannerViewHolder = ui.sayHiBannerAdapter.getHolderAt(currentItem)
                bannerViewHolder?.exposeUtil?.checkExposure()
            }, 300)
        }
    }

    object BooleanNoOpCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {

        }
    }

    /**
     * Shows the like-use guide only if the first item is new and the guide has not been turned off
     * in SP. It then loads the list and checks exposure after 150 ms.
     */
    class LikeUseListCallback(private val ui: NormalUseKeyboardUi) : (List<ChatStyleEntity>?) -> Unit {
        override fun invoke(list: List<ChatStyleEntity>?) {
            if (!ui.isAppInForeground()) return
            ui.binding.ivGuideLikeUse.visibility = if ((list?.getOrNull(0))?.let { likeUseTips ->
                    likeUseTips.newFlag
                            && SpUtils.getBoolean("SHOW_KEYBOARD_LIKE_USE_GUIDE", true)
                } == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ui.likeUseAdapter.setNewInstance(list?.toMutableList())
            ui.binding.rvLikeUseStyle.postDelayed({
                ui.likeUseExposeUtil.checkExposure()
            }, 150)
        }
    }

    /**
     * Used as a lazy initializer; each call returns a new RecyclerViewExposeUtil.
     */
    object BannerExposeUtilFactory : () -> RecyclerViewExposeUtil {
        override fun invoke(): RecyclerViewExposeUtil {
            return RecyclerViewExposeUtil()
        }
    }

    /**
     * Action passed to StyleRecommendPopup; it only calls showKeyboard on the delegate.
     */
    class ExposeRefreshAction(private val ui: NormalUseKeyboardUi) : () -> Unit {
        override fun invoke() {
            ui.delegate.showKeyboard()
        }
    }

    object StyleExposeUtilFactory : () -> RecyclerViewExposeUtil {
        override fun invoke(): RecyclerViewExposeUtil {
            return RecyclerViewExposeUtil()
        }
    }
}
