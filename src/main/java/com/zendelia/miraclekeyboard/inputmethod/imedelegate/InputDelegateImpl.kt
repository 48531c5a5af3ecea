/*
 * Connects the input method service to several keyboard panels and edits the focused field through
 * its current input connection. switchUI maps a mode number to a lazily built panel, lets the
 * panel prepare itself, and installs the panel's root as the input view. initData and dismiss work
 * as a pair: initData may fall back to the primary panel and set restorePending, and dismiss later
 * passes that flag back to the panel.
 */
package com.zendelia.miraclekeyboard.inputmethod.imedelegate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.inputmethod.FastInputIME
import com.zendelia.miraclekeyboard.inputmethod.ui.BuyVipInterceptUi
import com.zendelia.miraclekeyboard.inputmethod.ui.BuyVipInterceptorUi
import com.zendelia.miraclekeyboard.inputmethod.ui.BuyVipUi
import com.zendelia.miraclekeyboard.inputmethod.ui.ImeUi
import com.zendelia.miraclekeyboard.inputmethod.ui.NormalUseKeyboardUi
import com.zendelia.miraclekeyboard.inputmethod.ui.SymbolPanel
import com.zendelia.miraclekeyboard.inputmethod.ui.VoiceInputPanel
import com.zendelia.miraclekeyboard.utils.postEvent
import config.AppConfigStore

class InputDelegateImpl(val inputIME: FastInputIME) : ImeDelegate {

    /**
     * Holds the last mode passed to switchUI. Mode 0, and any value without its own panel, selects
     * the primary panel.
     */
    var mode: Int = 0
    /**
     * Set to false by initData and to true by dismiss.
     */
    var shown = false

    override fun setInputType(mode: Int) {
        this.mode = mode
    }

    override fun isKeyboardShown(): Boolean {
        return this.shown
    }

    override fun setTitle(text: String?) {
        // Runs on a new thread and swallows every failure. If text is selected, the committed text
        // replaces the selection; otherwise the whole field is cleared first, so the text becomes
        // the field's only content.
        kotlin.concurrent.thread {
            try {
                val inputConnection = inputIME.currentInputConnection
                val selectValue = inputConnection?.getSelectedText(0)
                if (inputConnection != null) {
                    inputConnection.beginBatchEdit()
                    if (selectValue == null || selectValue.isEmpty()) {
                        inputConnection.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
                    }
                    // 1 puts the cursor right after the inserted text.
                    inputConnection.commitText(text, 1)
                    inputConnection.endBatchEdit()
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Only hides the input window; no view is rebuilt here.
     */
    override fun refreshView() {
        inputIME.apply {
            hideWindow()
            requestHideSelf(0)
        }
    }

    override fun onDestroy() {
        // With no selection, the whole field is cleared. With a selection, hideKeyboard starts
        // another thread that deletes only the selected text.
        kotlin.concurrent.thread {
            try {
                val inputConnection = inputIME.currentInputConnection
                val selectValue = inputConnection?.getSelectedText(0)
                if (selectValue == null || selectValue.isEmpty()) {
                    inputConnection?.let {
                        it.beginBatchEdit()
                        it.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE) // 删除所有文本
                        it.endBatchEdit()
                    }
                } else {
                    hideKeyboard()
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun initData() {
        shown = false
        postEvent("keyboard_state", false)
        // Modes 2 and 5 do not survive this reset: the keyboard drops back to the primary panel,
        // and restorePending makes the next dismiss pass true to the panel.
        val mode = currentMode
        if (mode == 2 || mode == 5) {
            switchUI(false, 0)
            restorePending = true
        } else {
            restorePending = false
        }
    }

    override val application: com.zendelia.miraclekeyboard.Application?
        get() = inputIME.application as? com.zendelia.miraclekeyboard.Application

    override fun switchUI(force: Boolean, mode: Int, args: Bundle?) {
        try {
            setInputType(mode)
            // Mode 1 selects the symbol panel, 2 the buy-VIP panel, 3 the voice panel, and 4 and 5
            // the two intercept panels. Each panel is built on first use and then reused.
            currentPanel = when (mode) {
                1 -> getSymbolPanel()
                2 -> getBuyVipPanel()
                3 -> getVoicePanel()
                4 -> getBuyVipInterceptorPanel()
                5 -> getBuyVipInterceptPanel()
                else -> getPrimaryPanel()
            }
            currentPanel.switchToCurrentUI(force, args)
            // The caller's bundle is emptied, so its arguments cannot be replayed on a later
            // switch.
            args?.clear()
            (currentPanel.binding.root.parent as? ViewGroup)?.let {
                it.removeView(currentPanel.binding.root)
            }
            inputIME.setInputView(currentPanel.binding.root)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * JvmName stops the generated getter from clashing with the explicit getPrimaryPanel function
     * on the JVM; the same applies to the other panels.
     */
    @get:JvmName("primaryPanelLazy") private val primaryPanel: NormalUseKeyboardUi by lazy {
        NormalUseKeyboardUi(this, inputIME.layoutInflater)
    }
    @get:JvmName("symbolPanelLazy") private val symbolPanel: SymbolPanel by lazy {
        SymbolPanel(this, inputIME.layoutInflater)
    }
    @get:JvmName("buyVipPanelLazy") private val buyVipPanel: BuyVipUi by lazy {
        BuyVipUi(this, inputIME.layoutInflater)
    }
    @get:JvmName("buyVipInterceptorPanelLazy") private val buyVipInterceptorPanel: BuyVipInterceptorUi by lazy {
        BuyVipInterceptorUi(this, inputIME.layoutInflater)
    }
    @get:JvmName("buyVipInterceptPanelLazy") private val buyVipInterceptPanel: BuyVipInterceptUi by lazy {
        BuyVipInterceptUi(this, inputIME.layoutInflater)
    }

    @get:JvmName("voicePanelLazy") private val voicePanel: VoiceInputPanel by lazy {
        VoiceInputPanel(this, inputIME.layoutInflater)
    }
    /**
     * Initializers run in textual order, so the init block below overwrites this false with true.
     */
    private var restorePending = false

    override fun initView(): View {
        return currentPanel.binding.root
    }

    override val currentMode: Int
        get() = this.mode

    override fun dismiss() {
        // Switches to the primary panel only when a page config exists. The panel then switches
        // again using restorePending, which this method never resets.
        shown = true
        if (AppConfigStore.currentPageConfig != null) {
            switchUI(false, 0)
        }
        currentPanel.switchToCurrentUI(restorePending)
        postEvent("keyboard_state", true)
    }

    override fun setHint(text: String?) {
        // Inserts at the cursor on the calling thread.
        if (text.isNullOrEmpty()) return
        val inputConnection: InputConnection? = inputIME.currentInputConnection
        inputConnection?.commitText(text, 1)
    }


    override fun hideKeyboard() {
        // The finally block closes the batch edit even if a step throws. If text is selected,
        // committing an empty string deletes it; otherwise one character before the cursor is
        // removed.
        kotlin.concurrent.thread {
            val inputConnection = inputIME.currentInputConnection
            if (inputConnection != null) {
                inputConnection.beginBatchEdit()
                try {
                    // 有选中内容时清除选中
                    val selectedText = inputConnection.getSelectedText(0)
                    if (selectedText != null && selectedText.isNotEmpty()) {
                        inputConnection.commitText("", 1)
                    } else {
                        // 否则删除光标前一位
                        inputConnection.deleteSurroundingText(1, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    inputConnection.endBatchEdit()
                }
            }
        }
    }


    override fun showKeyboard() {
        val inputContentInfo: InputConnection? = inputIME.currentInputConnection
        // Fires the field's send action. state is null when there is no connection.
        var state = inputContentInfo?.performEditorAction(EditorInfo.IME_ACTION_SEND);
        LogUtils.e("send status------->$state")
    }

    fun getPrimaryPanel(): NormalUseKeyboardUi = primaryPanel

    fun getSymbolPanel(): SymbolPanel = symbolPanel

    fun getBuyVipPanel(): BuyVipUi = buyVipPanel
    fun getBuyVipInterceptorPanel(): BuyVipInterceptorUi = buyVipInterceptorPanel

    fun getBuyVipInterceptPanel(): BuyVipInterceptUi = buyVipInterceptPanel

    fun getVoicePanel(): VoiceInputPanel = voicePanel

    // 当前使用的面板，初始默认为 primaryPanel。注意：在 init 中初始化
    private var currentPanel: ImeUi<*>

    /**
     * Starts on the primary panel, so initView has a view before any call to switchUI.
     */
    init {
        currentPanel = getPrimaryPanel()
        restorePending = true
    }


}
