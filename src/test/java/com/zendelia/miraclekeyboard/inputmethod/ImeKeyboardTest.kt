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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
    private val editorActions = mutableListOf<Pair<Int, String>>()

    @Before
    fun setUp() {
        BackendServer.startForApp()
        RuntimeEnvironment.getApplication()
        // A new device (the user agreed to the protocol, so its id is sent) with all its free answers.
        SpUtils.putBoolean("protocol_agree", true)
        AdPrefs.DeviceInfo2.androidId = "ime-test-" + UUID.randomUUID()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        editor = EditText(host)
        host.setContentView(editor)
        editor.setOnEditorActionListener { v, actionId, _ ->
            editorActions += actionId to v.text.toString()
            true
        }
        ime = ImeLauncher.startOn(editor, FastInputIME::class.java)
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

        view<View>(R.id.tvSend).performClick()
        waitFor("the editor's action") { editorActions.isNotEmpty() }
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND to editor.text.toString()), editorActions)
    }

    @Test
    fun anEmptyMessageAsksForTheCopiedTextAndRequestsNothing() {
        tapFirstStyle()
        idle(500)
        // The panel shows its notice in its own text view, or as a toast while the app is in front.
        val notice = view<TextView>(R.id.toast).text.toString()
        assertTrue(notice == "你还未复制TA说的话" || ShadowToast.getTextOfLatestToast() == "你还未复制TA说的话")
        assertEquals("", editor.text.toString())
    }

    @Test
    fun withTheFreeAnswersUsedUpTheBuyVipPanelShows() {
        paste("在吗")
        val delegate = ReflectionHelpers.getField<ImeDelegate>(ime, "imeServiceDelegate")
        var answers = 0
        while (delegate.currentMode == 0 && answers <= FREE_ANSWERS) {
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

    private fun <T : View?> view(id: Int): T = ime.window.window!!.decorView.findViewById(id)

    private fun styleList() = view<RecyclerView>(R.id.rvStyle)

    private fun paste(text: String) {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        view<View>(R.id.tvPaste).performClick()
        waitFor("the pasted message") { view<TextView>(R.id.tvMsg).text.toString() == text }
    }

    private fun tapFirstStyle() {
        val item = styleList().getChildAt(0)
        assertNotNull("a style item is laid out", item)
        item.performClick()
        idle(0)
    }

    /** Runs the main looper (and the time the code waits on it). */
    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper while the network and commit threads work, until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle(50)
        }
    }

    private companion object {
        // stubs/backend/data.json: freeAnswers
        const val FREE_ANSWERS = 3
    }
}
