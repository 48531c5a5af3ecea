package com.zendelia.miraclekeyboard.inputmethod

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.audio.AudioPlayer
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.start.ImeLauncher
import com.zendelia.miraclekeyboard.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * The keyboard's voice panel (mode 3, reached by the primary panel's ivVoice) against the backend
 * stand-in: its templates, a voice made from the text and played to its end, and the VIP gate.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VoicePanelTest {

    /**
     * Kept so signIn can read the SMS code this backend issued for a number.
     */
    private lateinit var backend: BackendServer
    private lateinit var keyboard: View

    @Before
    fun setUp() {
        backend = BackendServer.startForApp()
        // The host's player learns each address's length from the WAV the stand-in serves there.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
                .get(source) as String
            val wav = URL(url).readBytes()
            // Bytes 28–31 of a canonical WAV header hold the byte rate, little-endian. The 44-byte
            // header is taken off the length below. For example, 32000 bytes/s with 96,044 bytes
            // in all gives (96044 − 44) × 1000 / 32000 = 3000 ms.
            val bytesPerSecond = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
            // A preparation delay of 0 makes each source prepare at once, so a voice starts as
            // soon as it is asked for.
            ShadowMediaPlayer.MediaInfo(((wav.size - 44) * 1000L / bytesPerSecond).toInt(), 0)
        }
        // The keyboard is started after the media provider is set, so every player it makes sees
        // that provider.
        keyboard = startKeyboard()
    }

    /** Starts the manifest's input method on an EditText as ImeLauncher does and shows its window. */
    private fun startKeyboard(): View {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editText = EditText(host).also { host.setContentView(it) }
        val ime = ImeLauncher.startOn(editText, FastInputIME::class.java)
        // Lets the window attach and lay out; the tests look up views from its decor view.
        shadowOf(Looper.getMainLooper()).idle()
        return ime.window.window!!.decorView
    }

    /**
     * Uses the same number flow as a user: request a code, then log in with the code the backend
     * recorded. The token goes under "token_user", and a missing token is stored as "".
     */
    private fun signIn(mobile: String) = runBlocking {
        ApiClient.homePageService.getCode(mobile).unwrapOrThrow()
        val login = ApiClient.homePageService
            .postLogin(mapOf("mobileNo" to mobile, "smsCode" to backend.smsCode(mobile))).unwrapOrThrow()
        SpUtils.putString("token_user", login.token.orEmpty())
    }

    /** Runs the main looper without moving its clock until [done] holds (the stand-in answers). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 10 s of wall time (in ns). idle() runs only tasks already due and never
        // moves the looper clock, so timed UI work does not jump ahead.
        val until = System.nanoTime() + 10_000_000_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.nanoTime() < until)
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the network threads wall time to answer between idles.
            Thread.sleep(20)
        }
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Wall-clock time of the last tap, keyed by view id.
     */
    private val lastTaps = HashMap<Int, Long>()

    /**
     * Taps the view as a finger does: it must be on screen. setOnDebouncedClick drops a tap on the
     * same view within 500 ms of wall time.
     */
    private fun tap(id: Int) {
        // Sleeps until 510 ms after the previous tap on this id, just past the 500 ms window. For
        // example, a tap 200 ms after the last one sleeps 310 ms.
        lastTaps[id]?.let { Thread.sleep(maxOf(0L, it + 510 - System.currentTimeMillis())) }
        lastTaps[id] = System.currentTimeMillis()
        // 600 ms of looper time also clears any window measured on the looper's clock.
        idleFor(600) // and ClickUtils2's on the looper's clock
        val name = keyboard.resources.getResourceEntryName(id)
        // Screen.tap refuses a view that is hidden or off screen, so the assert fails rather than
        // clicking something a user could not reach.
        assertTrue("$name on screen", Screen.tap(keyboard.findViewById<View>(id)!!, name))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the template in [row] as a finger does. */
    private fun tapTemplate(row: Int) =
        assertTrue("template $row on screen", Screen.tap(templates()[row], "template $row"))

    /** The voice panel's template rows, as the keyboard's window lays them out. */
    private fun templates(): List<View> {
        val list = keyboard.findViewById<RecyclerView>(R.id.rv_voice)!!
        // Only the rows the RecyclerView has bound and attached, not the whole adapter.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names() = templates().map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    /** The play mark of the row: ic_playing, ic_replay, or null when hidden. */
    private fun playMark(row: Int): Int? {
        val flag = templates()[row].findViewById<ImageView>(R.id.iv_play_flag)
        // A hidden mark counts as null whatever drawable it still holds.
        return if (flag.visibility != View.VISIBLE) null else shadowOf(flag.drawable).createdFromResId
    }

    private fun content() = keyboard.findViewById<TextView>(R.id.tv_content).text.toString()

    /** Copies [text], then pastes it into the panel with its paste button and the popup's confirm. */
    private fun paste(text: String) {
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", text))
        // The panel reads the clipboard only through this button; the popup's tv_pause confirms
        // it.
        tap(R.id.tvPaste)
        tap(R.id.tv_pause)
    }

    private fun openVoicePanelWithText(text: String) {
        tap(R.id.ivVoice)
        waitFor("the templates") { names().isNotEmpty() }
        paste(text)
        assertEquals(text, content())
    }

    /** Taps the template in [row] and waits until its voice has played to the end. */
    private fun playTemplate(row: Int) {
        // Clears the click window left by the previous tap before the template is tapped.
        idleFor(600)
        tapTemplate(row)
        waitFor("the voice to start") { playMark(row) == R.drawable.ic_playing }
        // Must be longer than the voice. At 120 ms per character, the 100-character cap gives at
        // most 12 s.
        idleFor(15_000)
        assertEquals(R.drawable.ic_replay, playMark(row))
    }

    @Test
    fun voicePanelListsTheStandInsTemplates() {
        tap(R.id.ivVoice)
        waitFor("the templates") { names().isNotEmpty() }
        assertEquals(listOf("少女音", "大叔音"), names())
        // the members' voice carries the lock for a user without VIP
        assertEquals(View.VISIBLE, templates()[1].findViewById<View>(R.id.iv_lock).visibility)
    }

    @Test
    fun textWithATemplateGivesAVoiceThatPlaysToItsEndAndShowsFinishedAfter() {
        signIn("13800000101")
        openVoicePanelWithText("晚上一起吃饭吧")
        tapTemplate(0)
        waitFor("the voice to start") { playMark(0) != null }

        // 7 characters of 120 ms each: playing until the end, finished after it
        assertEquals(R.drawable.ic_playing, playMark(0))
        // 7 × 120 ms = 840 ms, so at 800 ms the voice is still playing.
        idleFor(800)
        assertEquals(R.drawable.ic_playing, playMark(0))
        // At 900 ms, which is past 840, it has finished.
        idleFor(100)
        assertEquals(R.drawable.ic_replay, playMark(0))
    }

    @Test
    fun membersVoiceWithoutVipOpensTheBuyVipPanel() {
        signIn("13800000102")
        openVoicePanelWithText("你好")
        // Checked first, so the wait below sees the panel arrive after the tap.
        assertNull(keyboard.findViewById<View>(R.id.llBuyBtn))
        tapTemplate(1)
        waitFor("the buy-VIP panel") { keyboard.findViewById<View>(R.id.llBuyBtn) != null }
        waitFor("the packages") { keyboard.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        idleFor(600)

        // its way to pay is on screen
        assertNull(Screen.offScreen(keyboard.findViewById(R.id.llBuyBtn)))
        // The buy panel replaces the voice panel instead of covering it.
        assertNull(keyboard.findViewById<View>(R.id.rv_voice))
    }

    @Test
    fun previewPlaysTheTemplatesSampleWithoutTextOrVip() {
        tap(R.id.ivVoice)
        waitFor("the templates") { names().isNotEmpty() }
        tap(R.id.try_lis)
        playTemplate(1)
        assertEquals("", content())
    }

    @Test
    fun backWhileTheSampleIsStillLoadingDropsIt() {
        // a sample that takes a minute to load, on a player that fails a call made in the wrong state
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 60_000) }
        ShadowMediaPlayer.setCreateListener { _, player ->
            player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        }
        tap(R.id.ivVoice)
        waitFor("the templates") { names().isNotEmpty() }
        tap(R.id.try_lis)
        idleFor(600)
        tapTemplate(1)
        waitFor("the sample to start") { playMark(1) == R.drawable.ic_playing }
        tap(R.id.iv_back)
        // Runs past the 60 s preparation, so a completion still held after back would fire now.
        idleFor(61_000)
        assertFalse(AudioPlayer.instance.isPlaying)
    }

    @Test
    fun latestVoicesComeBackFromTheServerAndThePopupPicksOne() {
        signIn("13800000103")
        openVoicePanelWithText("第一句")
        // Each played voice is recorded by the server; two plays give two history entries.
        playTemplate(0)
        paste("第二句")
        playTemplate(0)
        // cleared, back to the reply panel and into the voice panel again: the server's history
        tap(R.id.llDelete)
        // siv_one returns to the reply panel, so reopening ivVoice reloads the panel from the
        // server.
        tap(R.id.siv_one)
        tap(R.id.ivVoice)
        waitFor("the latest voice") { content() == "第二句" }

        tap(R.id.tv_content)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val rows = popup.contentView.findViewById<ViewGroup>(R.id.ll_voice)
        // Children that are not TextViews are skipped; only the text rows are compared.
        val texts = (0 until rows.childCount).mapNotNull { (rows.getChildAt(it) as? TextView)?.text?.toString() }
        // Newest first.
        assertEquals(listOf("第二句", "第一句"), texts)
        val first = (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == "第一句" }
        assertTrue("第一句 on screen", Screen.tap(first, "第一句"))
        assertEquals("第一句", content())
        // Picking a row closes the popup.
        assertFalse(popup.isShowing)
    }

    @Test
    fun aTextOverAHundredCharactersIsNotTaken() {
        openVoicePanelWithText("短句")
        // 101 characters is one over the limit, so the paste is refused and the earlier text
        // stays.
        paste("字".repeat(101))
        assertEquals("短句", content())
    }

    @Test
    fun sendShowsTheSendGuideOnlyOnceTheTextHasAVoice() {
        signIn("13800000104")
        openVoicePanelWithText("明天见")
        // Tapped before any voice exists, so the guide must stay hidden.
        tap(R.id.tv_send)
        assertEquals(View.GONE, keyboard.findViewById<View>(R.id.cl_voice_send_guide).visibility)

        playTemplate(0)
        tap(R.id.tv_send)
        assertEquals(View.VISIBLE, keyboard.findViewById<View>(R.id.cl_voice_send_guide).visibility)
    }
}
