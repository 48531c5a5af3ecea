/*
 * Drives the remaining screens through the paths the app itself uses to open them: route URIs,
 * taps on real views, web bridge calls and activity results. Each test checks what reaches
 * SharedPreferences, the BackendServer's records or the intents and services that were started.
 * AppFlow supplies the waiting, tapping, intent draining and SMS sign-in. started() empties
 * Robolectric's queue of started activities, so a later call holds only what came after it.
 * Sign-ins create a new mobile number by default, so accounts stay apart on the one backend.
 */
package com.zendelia.miraclekeyboard.screens

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import cn.hx.prioritydialog.PriorityDialogManager
import com.contrarywind.view.WheelView
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.floatwindow.ScreenshotService
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.screens.AppFlow.HostActivity
import com.zendelia.miraclekeyboard.screens.AppFlow.click
import com.zendelia.miraclekeyboard.screens.AppFlow.open
import com.zendelia.miraclekeyboard.screens.AppFlow.openStarted
import com.zendelia.miraclekeyboard.screens.AppFlow.signIn
import com.zendelia.miraclekeyboard.screens.AppFlow.started
import com.zendelia.miraclekeyboard.screens.AppFlow.waitFor
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.activity.BirthSelectActivity
import com.zendelia.miraclekeyboard.ui.activity.CaptureScreenActivity
import com.zendelia.miraclekeyboard.ui.activity.CaptureScreenTransActivity
import com.zendelia.miraclekeyboard.ui.activity.GenderSelectActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.dialog.ChooseImageDialog
import com.zendelia.miraclekeyboard.ui.dialog.OpenKeyboardInterceptDialog
import com.zendelia.miraclekeyboard.ui.web.WebViewBridge
import com.zendelia.miraclekeyboard.utils.logout
import com.zendelia.miraclekeyboard.utils.openRouteUri
import com.zendelia.miraclekeyboard.viewmodel.MarketViewModel
import config.AgreementConfig
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.CompletionHandler
import java.io.File
import java.net.URL
import java.time.Duration

/** The other screens, each opened from where the program opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreensTest {

    /**
     * A new BackendServer is started before each test, so each test reads the backend it talks to
     * from this field.
     */
    private lateinit var backend: BackendServer
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendServer.startForApp()
        // The app is started before every test, so screens have its set-up in place.
        Screen.startApp()
    }

    /** A route as the splash's deep link, a push and the page's openAppPage give it. */
    private fun route(target: Class<*>) = Uri.parse("qjjp://app/page?target=${target.name}")

    /** The activity a route is opened from (the splash, the page). */
    private fun opener() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun genderChosenIsSavedAndSentWithTheSignIn() {
        // openRouteUri only starts an intent; openStarted then finds the last one for the class
        // and runs it through create, start and resume.
        openRouteUri(opener(), route(GenderSelectActivity::class.java))
        val gender = openStarted(GenderSelectActivity::class.java)

        click(gender, R.id.llWoMan)

        // Choosing the woman's option stores "0"; in the birth test the man's option comes back
        // from the backend as 1.
        assertEquals("0", SpUtils.getString("sex", ""))
        assertTrue(gender.isFinishing)
        // started() drains the queue, and the last intent shows the screen moves on to
        // MainActivity once the gender is chosen.
        assertEquals(MainActivity::class.java.name, started().last().component?.className)
        // Signing in only after the choice shows that the stored sex is sent with the sign-in and
        // kept by the backend.
        signIn(backend)
        assertEquals(0, runBlocking { ApiClient.userService.getUserVipStatus() }.data?.sex)
    }

    /** Drags a wheel up by [items] rows, slowly (no fling), and lets it settle. */
    private fun drag(wheel: WheelView, items: Int) {
        // With a wheel 500 px high a row is 100 px; 19 rows moves the finger from y 500 to 500 -
        // 1900 = -1400.
        val row = wheel.height / 5f // the wheel shows five rows
        val t = SystemClock.uptimeMillis()
        fun event(action: Int, at: Long, y: Float) =
            MotionEvent.obtain(t, t + at, action, 10f, y, 0).also { wheel.dispatchTouchEvent(it); it.recycle() }
        // The moves are a second apart and the last two sit at the same point, so the finger is
        // still on release and the wheel does not fling.
        event(MotionEvent.ACTION_DOWN, 0, 500f)
        event(MotionEvent.ACTION_MOVE, 1000, 500f - items * row)
        event(MotionEvent.ACTION_MOVE, 2000, 500f - items * row)
        event(MotionEvent.ACTION_UP, 2000, 500f - items * row)
        // Half a second of looper time lets the wheel's scroll finish and pick its new item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun birthDateChosenShowsItsStarSignAndIsSavedAndSent() {
        // Signing in first and keeping the number lets the test sign in as the same account after
        // logout.
        val mobile = signIn(backend)
        openRouteUri(opener(), route(GenderSelectActivity::class.java))
        click(openStarted(GenderSelectActivity::class.java), R.id.llMan)
        val birth = openStarted(BirthSelectActivity::class.java)
        val age = birth.findViewById<TextView>(R.id.tvAge)
        assertTrue(age.text.toString(), age.text.endsWith("魔羯座"))

        // 2000-01-01 to 2000-01-20, the first day of Aquarius in the class's own table
        drag(birth.findViewById(R.id.day), 19)
        assertTrue(age.text.toString(), age.text.endsWith("水瓶座"))
        click(birth, R.id.llNext)

        assertEquals("2000-01-20", SpUtils.getString("birthday", ""))
        assertEquals(MainActivity::class.java.name, started().last().component?.className)
        // Logging out and back in makes the status come from the backend's record, not from values
        // still held on the device.
        logout()
        signIn(backend, mobile)
        val status = runBlocking { ApiClient.userService.getUserVipStatus() }.data
        assertEquals("2000-01-20", status?.birthday)
        assertEquals(1, status?.sex)
    }

    private fun styleNames(list: RecyclerView): List<String> {
        // Idling first lets the adapter bind any items delivered since the last check; only
        // laid-out children are read, and rows without a tv_style view are skipped.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_style)?.text?.toString()
        }
    }

    @Test
    fun myStylesAreListedAndOneIsRemovedInEditMode() {
        signIn(backend)
        // Two system styles are added to the new account on the backend before the screen loads
        // its list.
        runBlocking {
            ApiClient.homePageService.addSystemStyle("1")
            ApiClient.homePageService.addSystemStyle("2")
        }
        val mine = open<MyStyleActivity>(Intent(app, MyStyleActivity::class.java))
        val list = mine.findViewById<RecyclerView>(R.id.rv_my_style)
        // The list loads from the network, so the test polls until both rows are on screen.
        waitFor { styleNames(list).size == 2 }
        assertEquals(listOf("幽默风趣", "温柔体贴"), styleNames(list))

        // A long press switches to edit mode, which the visible save button shows.
        list.getChildAt(0).performLongClick()
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tv_save).visibility)
        // Called for its idle, so the rows are rebound in edit mode before the tap.
        styleNames(list)
        assertTrue("the first style on screen", Screen.tap(list.getChildAt(0), "the first style"))

        // In edit mode a tap on a row removes that style, leaving only the second.
        waitFor { styleNames(list) == listOf("温柔体贴") }
    }

    @Test
    fun marketOpensFromMyStylesAndAddsAStyle() {
        signIn(backend)
        val mine = open<MyStyleActivity>(Intent(app, MyStyleActivity::class.java))
        click(mine, R.id.tv_go_market)
        val market = openStarted(PersonalityMarketActivity::class.java)
        // The market screen loads its web page with the URL from AgreementConfig, handed to its
        // web fragment as an argument.
        assertEquals(AgreementConfig.Urls.getMarketUrl(), market.webFragment?.arguments?.getString("url"))

        val viewModel = ViewModelProvider(market)[MarketViewModel::class.java]
        viewModel.loadStyles()
        waitFor { viewModel.styles.value != null }
        val style = viewModel.styles.value!!.first()!!
        // An empty userStyleId marks a style the user has not added; after addStyle the backend
        // returns the style's id as a string there.
        assertEquals("", style.userStyleId)
        viewModel.addStyle(style.id)

        waitFor { viewModel.styles.value?.first()?.userStyleId == style.id.toString() }
    }

    /** The device's media store with one photo, as PictureSelector's loader reads it. */
    class MediaStoreStandIn(private val photo: File) : ContentProvider() {
        /**
         * Answers one row for every query, whatever the URI or selection, with the requested
         * columns or three default ones.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf("_id", "_data", "mime_type")
            return MatrixCursor(columns).apply {
                // Each column gets a value by name; unknown columns get 0. date_added is in
                // seconds, so a lastModified of 1_700_000_000_000 ms becomes 1_700_000_000.
                addRow(columns.map { column ->
                    when (column) {
                        "_id", "bucket_id" -> 1L
                        "_data" -> photo.path
                        "mime_type" -> "image/jpeg"
                        "width", "height" -> 64
                        "_size" -> photo.length()
                        "bucket_display_name" -> "Camera"
                        "_display_name" -> photo.name
                        "date_added" -> photo.lastModified() / 1000
                        else -> 0
                    }
                })
            }
        }
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes change nothing: insert returns null, delete and update return 0.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Opens the image choice as a web page's pickScreenShotImage call does and taps the photo. */
    private fun chooseThePhoto(): Pair<ByteArray, List<String>> {
        val photo = File(app.cacheDir, "photo.jpg")
        // a JPEG's markers around 4 KB (the picker leaves out files under 1 KB; under 100 KB Luban keeps it as it is)
        photo.writeBytes(byteArrayOf(-1, -40, -1, -32) + kotlin.random.Random(7).nextBytes(4096) + byteArrayOf(-1, -39))
        // Queries for the "media" authority now reach this provider instead of an empty media
        // store.
        ShadowContentResolver.registerProviderInternal("media", MediaStoreStandIn(photo))
        // Without this grant the picker would not read the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val page = open<PersonalityMarketActivity>(Intent(app, PersonalityMarketActivity::class.java))
        val answers = mutableListOf<String>()
        // Answers from the bridge are collected in order; the test expects a single one.
        WebViewBridge(page.webFragment!!).pickScreenShotImage("1", object : CompletionHandler<String> {
            override fun complete(value: String) { answers += value }
            override fun complete() {}
        })
        var dialog: ChooseImageDialog? = null
        // The dialog is looked up again on each poll, since it appears only once the picker has
        // loaded the media.
        waitFor {
            dialog = page.webFragment!!.childFragmentManager.findFragmentByTag("ChooseImageDialog") as? ChooseImageDialog
            (dialog?.view?.findViewById<RecyclerView>(R.id.rv_image)?.adapter?.itemCount ?: 0) > 0
        }
        val images = dialog!!.requireView().findViewById<RecyclerView>(R.id.rv_image)
        // Idling lets the RecyclerView lay out its first child before it is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the photo on screen", Screen.tap(images.getChildAt(0), "the photo"))
        waitFor { answers.isNotEmpty() }
        // The original bytes are returned so a test can compare them with what the backend stored.
        return photo.readBytes() to answers
    }

    @Test
    fun aMemberChoosesAPhotoAndItIsUploaded() {
        signIn(backend)
        // An order for package 11 with payType 1, marked paid on the backend, makes the account a
        // member before the photo is chosen.
        val order = runBlocking {
            ApiClient.payService.invokePay(mapOf("packageId" to 11, "payType" to 1))
        }.data as Map<*, *>
        backend.markPaid(order["outTradeNo"].toString())

        val (photo, answers) = chooseThePhoto()

        // A member's answer is JSON of type "img" whose data is the backend's file URL.
        val answer = com.google.gson.JsonParser.parseString(answers.single()).asJsonObject
        assertEquals("img", answer["type"].asString)
        val url = answer["data"].asString
        assertTrue(url, url.startsWith(backend.baseUrl() + "files/"))
        // The bytes downloaded from that URL must match the file, so nothing in the path
        // re-encoded the photo.
        assertTrue(URL(url).readBytes().contentEquals(photo))
    }

    @Test
    fun aPhotoStaysLockedForAFreeUserWhoIsSentToPay() {
        // No order is paid, so this account stays free.
        signIn(backend)
        val (_, answers) = chooseThePhoto()
        assertEquals("成为会员立即解锁", ShadowToast.getTextOfLatestToast())
        // A free user gets type "pay" back instead of an image URL, after the unlock toast.
        assertEquals("pay", com.google.gson.JsonParser.parseString(answers.single()).asJsonObject["type"].asString)
    }

    /** Hands the capture request's answer back to the screen, as the system's grant dialog does. */
    private fun answerCapture(screen: Activity, resultCode: Int) {
        // Takes the request the screen started for a result and answers it with the given code and
        // a "projection" extra.
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, resultCode, Intent().putExtra("projection", "granted"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun keyboardCaptureHandsTheGrantToTheScreenshotService() {
        // as the keyboard's capture button starts it
        val capture = open<CaptureScreenTransActivity>(Intent(app, CaptureScreenTransActivity::class.java))
        // Robolectric starts no grant dialog, so the test answers it.
        answerCapture(capture, Activity.RESULT_OK)

        val service = shadowOf(app).nextStartedService
        assertEquals(ScreenshotService::class.java.name, service.component?.className)
        // The result code and the projection extra are both passed on to ScreenshotService in its
        // start intent.
        assertEquals(Activity.RESULT_OK, service.getIntExtra("resultCode", 0))
        assertEquals("granted", service.getStringExtra("projection"))
        assertTrue(capture.isFinishing)
    }

    @Test
    fun floatMenuCaptureRefusedStartsNothingAndUploadOpensTheAiPage() {
        val menu = open<CaptureScreenActivity>(Intent(app, CaptureScreenActivity::class.java))
        click(menu, R.id.tv_capture)
        // Refusing the grant starts no service and the menu finishes.
        answerCapture(menu, Activity.RESULT_CANCELED)
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(menu.isFinishing)

        // Drains the intents of the refused capture, so last() below is the one the upload tap
        // started.
        started()
        val again = open<CaptureScreenActivity>(Intent(app, CaptureScreenActivity::class.java))
        click(again, R.id.tv_upload_img)
        val main = started().last()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The upload choice opens MainActivity on the AI chat tab, named by its code in the
        // tabCode extra.
        assertEquals(tab.TabType.AI_CHAT.code, main.getStringExtra("tabCode"))
    }

    @Test
    fun keyboardInterceptDialogRunsOpenOrCloseAndGoes() {
        // PriorityDialogManager is initialised with the application before either dialog is shown.
        PriorityDialogManager.init(app)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = OpenKeyboardInterceptDialog(close = { calls += "close" }, open = { calls += "open" })
        dialog.showFromActivity(host)
        ShadowLooper.idleMainLooper()
        assertTrue("tv_open_keyboard on screen", Screen.tap(dialog.requireView().findViewById(R.id.tv_open_keyboard), "tv_open_keyboard"))
        ShadowLooper.idleMainLooper()
        // Tapping open runs only the open callback and dismisses the dialog.
        assertEquals(listOf("open"), calls)
        assertFalse(dialog.isAdded)

        // A new dialog is shown for the close path; the calls list is shared, so the second tap
        // adds to it.
        val second = OpenKeyboardInterceptDialog(close = { calls += "close" }, open = { calls += "open" })
        second.showFromActivity(host)
        ShadowLooper.idleMainLooper()
        assertTrue("iv_close on screen", Screen.tap(second.requireView().findViewById(R.id.iv_close), "iv_close"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("open", "close"), calls)
        assertFalse(second.isAdded)
    }
}
