package com.zendelia.miraclekeyboard.inputmethod

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AdPrefs
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.start.ImeLauncher
import com.zendelia.miraclekeyboard.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.UUID

/**
 * The keyboard as the system runs it (started on an editor the way the keyboard's start command
 * does): the reply panel works against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImeKeyboardTest {

    private lateinit var ime: FastInputIME
    private lateinit var editor: EditText
    /**
     * Each editor action with the text at that moment, so send is checked against what was in the
     * field.
     */
    private val editorActions = mutableListOf<Pair<Int, String>>()

    @Before
    fun setUp() {
        BackendServer.startForApp()
        RuntimeEnvironment.getApplication()
        // A new device (the user agreed to the protocol, so its id is sent) with all its free answers.
        SpUtils.putBoolean("protocol_agree", true)
        // Random per run, so answers used by earlier runs never count against this device id.
        AdPrefs.DeviceInfo2.androidId = "ime-test-" + UUID.randomUUID()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        editor = EditText(host)
        host.setContentView(editor)
        // Returns true so the action is consumed and recorded.
        editor.setOnEditorActionListener { v, actionId, _ ->
            editorActions += actionId to v.text.toString()
            true
        }
        // Starts the IME on this editor as the system would.
        ime = ImeLauncher.startOn(editor, FastInputIME::class.java)
        // The first style item must be laid out before any test taps it.
        waitFor("the style list") { styleList().getChildAt(0) != null }
    }

    @Test
    fun replyPanelShowsWithTheBackendsStyles() {
        assertTrue(ime.isInputViewShown)
        assertEquals(View.VISIBLE, view<View>(R.id.tvPaste).visibility)
        assertTrue(styleList().adapter!!.itemCount > 0)
    }

    @Test
    fun pastedMessageAndStyleGiveTheAnswerInTheFieldAndSendPerformsTheAction() {
        paste("你今天开心吗")
        tapFirstStyle()
        // The stand-in answers with the message turned (I and you swapped) inside a style template.
        waitFor("the answer in the field") { editor.text.contains("我今天开心吗") }

        tap(view(R.id.tvSend), "tvSend")
        waitFor("the editor's action") { editorActions.isNotEmpty() }
        // Exactly one action, SEND, and it saw the answer in the field.
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND to editor.text.toString()), editorActions)
    }

    @Test
    fun anEmptyMessageAsksForTheCopiedTextAndRequestsNothing() {
        tapFirstStyle()
        // 500 ms for the notice to come up.
        idle(500)
        // The panel shows its notice in its own text view, or as a toast while the app is in front.
        val notice = view<TextView>(R.id.toast).text.toString()
        assertTrue(notice == "你还未复制TA说的话" || ShadowToast.getTextOfLatestToast() == "你还未复制TA说的话")
        // Nothing written to the field, so no request was answered.
        assertEquals("", editor.text.toString())
    }

    @Test
    fun withTheFreeAnswersUsedUpTheBuyVipPanelShows() {
        paste("在吗")
        val delegate = ReflectionHelpers.getField<ImeDelegate>(ime, "imeServiceDelegate")
        var answers = 0
        // Stops on leaving mode 0 or after FREE_ANSWERS + 1 rounds; with 3 free answers the fourth
        // round brings the panel, so answers is 4.
        while (delegate.currentMode == 0 && answers <= FREE_ANSWERS) {
            // Cleared so the wait sees only this round's answer.
            editor.setText("")
            tapFirstStyle()
            waitFor("an answer or the buy-VIP panel") { editor.text.isNotEmpty() || delegate.currentMode != 0 }
            answers++
        }
        assertEquals(FREE_ANSWERS + 1, answers)
        // The buy-VIP panel (mode 2) is the keyboard's input view now, with the stand-in's packages.
        assertEquals(2, delegate.currentMode)
        waitFor("the packages") { (view<RecyclerView?>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun theSettingsButtonOpensTheSettingsPanelWhoseCommonEntryLeadsBack() {
        val delegate = ReflectionHelpers.getField<ImeDelegate>(ime, "imeServiceDelegate")
        tap(view(R.id.ivSetting), "ivSetting")
        // Runs what is already queued without advancing time.
        idle(0)
        assertEquals(1, delegate.currentMode)
        // Every settings entry must be reachable on screen.
        for (id in listOf(R.id.llMarket, R.id.llMyRs, R.id.llDz, R.id.llBuyVip, R.id.llHeart)) {
            assertNull(ime.resources.getResourceEntryName(id), Screen.offScreen(view(id)))
        }
        tap(view(R.id.ll_common), "ll_common")
        idle(0)
        // back on the reply panel, with the liked styles
        assertEquals(0, delegate.currentMode)
        waitFor("the liked styles") { Screen.offScreen(view(R.id.rvLikeUseStyle)) == null }
    }

    @Test
    fun theSayHiTabShowsTheGroupsAndAPickedRemarkPutsItsOpenerInTheEditor() {
        // flKcb opens the say-hi tab.
        tap(view(R.id.flKcb), "flKcb")
        // the stand-in's groups (stubs/backend/data.json: sayHi) as tabs over the banner of their remarks
        waitFor("the group tabs") { listOf("初次见面", "重新联系").all { shown(it) != null } }
        // a group tab turns the banner to that group's remarks (重新联系 holds 高情商, 初次见面 幽默风趣)
        listOf("重新联系" to "高情商", "初次见面" to "幽默风趣").forEach { (group, remark) ->
            tap(shown(group)!!, group)
            // 50 ms for the banner to change.
            idle(50)
            assertNotNull("$remark after $group", shown(remark))
        }
        // the stand-in's opener: the remark's style's guide text in one of its templates
        val openers = listOf("幽默风趣" to "逗对方开心", "温柔体贴" to "让对方感到被在乎").map { (remark, guide) ->
            editor.setText("")
            waitFor("the remark $remark") { shown(remark) != null }
            tap(shown(remark)!!, remark)
            waitFor("the opener for $remark") { editor.text.isNotEmpty() }
            assertTrue(editor.text.toString(), editor.text.contains(guide))
            editor.text.toString()
        }
        // Two remarks must give two different openers.
        assertNotEquals(openers[0], openers[1])
    }

    private fun tap(view: View, name: String) = assertTrue("$name on screen", Screen.tap(view, name))

    /** The clickable view (a tab, a remark) that shows [text] where a finger can reach it. */
    private fun shown(text: String): View? = Screen.shown(ime.window.window!!.decorView, text)

    /**
     * Views are found on the IME's own window, not the host activity.
     */
    private fun <T : View?> view(id: Int): T = ime.window.window!!.decorView.findViewById(id)

    private fun styleList() = view<RecyclerView>(R.id.rvStyle)

    private fun paste(text: String) {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        tap(view(R.id.tvPaste), "tvPaste")
        // tvMsg shows the text once the paste has read the clipboard.
        waitFor("the pasted message") { view<TextView>(R.id.tvMsg).text.toString() == text }
    }

    private fun tapFirstStyle() {
        // Child 0 is the first laid-out style, which setUp waited for.
        val item = styleList().getChildAt(0)
        assertNotNull("a style item is laid out", item)
        tap(item, "the first style")
        idle(0)
    }

    /** Runs the main looper (and the time the code waits on it). */
    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper while the network and commit threads work, until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Ten seconds of real time; each round sleeps 20 ms and runs 50 ms of looper time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle(50)
        }
    }

    /**
     * Must equal freeAnswers in stubs/backend/data.json, or the answer count check fails.
     */
    private companion object {
        // stubs/backend/data.json: freeAnswers
        const val FREE_ANSWERS = 3
    }
}
