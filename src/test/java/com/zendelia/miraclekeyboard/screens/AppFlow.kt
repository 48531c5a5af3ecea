package com.zendelia.miraclekeyboard.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the screens and services tests share: waiting on the app, the intents it starts, sign-in. */
object AppFlow {

    /** An activity to open screens from, as another screen of the app would. */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // AppCompatActivity needs an AppCompat theme set before super.onCreate, or it throws.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    /** Runs the main looper (its clock on by 50 ms a round) until [done] holds, for up to 10 s. */
    fun waitFor(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // The deadline is wall-clock time, while the looper's clock moves 50 ms per round. The 20
        // ms sleep lets background threads, such as network calls, make progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Checked once more, so a timeout fails with this message instead of returning quietly.
        assertTrue("the app did not get there in time", done())
    }

    /** The activities the app has started since the last call, in order. */
    fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes each intent it returns and gives null when none are left,
        // which ends the sequence; a second call sees only newer starts.
        return generateSequence { app.nextStartedActivity }.toList()
    }

    /** Creates, starts and resumes the activity the intent names, as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> open(intent: Intent): A {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        // setup() runs create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun <A : Activity> openStarted(cls: Class<A>): A =
        open(started().last { it.component?.className == cls.name })

    /** Taps the view [id] names on [activity] as a finger does. */
    fun click(activity: Activity, id: Int) {
        val name = activity.resources.getResourceEntryName(id)
        assertTrue("$name on screen", Screen.tap(activity.findViewById(id)!!, name))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The counter is shared by every test in the process, so each default sign-in gets a number
     * not used before: 13800000001, then 13800000002, and so on.
     */
    private var nextMobile = 13800000001L

    /**
     * Signs in by SMS code as the login dialog does, through its view model; a new account unless
     * [mobile] names one. The backend stand-in is shared by all tests. Returns the mobile number.
     */
    fun signIn(backend: BackendServer, mobile: String = (nextMobile++).toString()): String {
        val login = LoginViewModel()
        login.sendCode(mobile, {}, {})
        // sendCode is asynchronous, so this waits until the backend has recorded a code for the
        // number.
        waitFor { backend.smsCode(mobile) != null }
        login.loginByPhone(mobile, backend.smsCode(mobile))
        waitFor { isLoggedIn() }
        return mobile
    }
}
