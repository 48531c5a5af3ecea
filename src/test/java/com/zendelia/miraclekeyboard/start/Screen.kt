package com.zendelia.miraclekeyboard.start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * What the start commands and the start test share: run the main looper (and the time the app's
 * delays wait for) until nothing more happens, start the activities the app asks for, find a view
 * by its id name on the topmost window, and draw the screen (activity, dialogs over it) to a PNG.
 */
object Screen {

    /**
     * Kept in start order; current is the last one not finishing or destroyed.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Every intent the app started, in order (those outside the app too). */
    val intents = mutableListOf<Intent>()

    /** The activity on top, or null once the app has closed them all. */
    val current: Activity?
        get() = started.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get()

    private var providersOf: Application? = null

    /**
     * Starts the app's process as the system does: the Application (Robolectric makes it), then
     * each content provider of the manifest in that process, highest initOrder first, attached to
     * the Application and registered under its authorities. Robolectric creates none of them (it
     * makes a manifest provider only when a ContentResolver call names its authority), so the
     * libraries that set themselves up from their provider (androidx.startup's
     * ProcessLifecycleOwner, OkDownload, utilcode) would stay unset. The system creates them just
     * before Application.onCreate; here they come right after it. Once an Application: every start
     * (the app's, the keyboard's, a test's own) goes through here.
     */
    fun startApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        // Identity check: a new Application (the next test's) runs the whole start again.
        if (providersOf === app) return app
        providersOf = app
        // Cleared before the providers run, because the providers set this state up again.
        freshProcessState()
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        // Only enabled providers that run in the app's own process; a null processName means the
        // app's own process.
        app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty()
            .filter { it.enabled && (it.processName == null || it.processName == app.applicationInfo.processName) }
            .sortedByDescending { it.initOrder }
            .forEach { info ->
                val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
                // attachInfo also calls the provider's onCreate.
                provider.attachInfo(app, info)
                // An authority entry may list several authorities separated by ';'.
                info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
            }
        return app
    }

    /**
     * The tests share one class loader, so what a process start sets up once stays from the last
     * start: androidx.startup's AppInitializer (which would skip its initializers) and
     * ProcessLifecycleOwner (which would count the last process's activities), and FileProvider's
     * roots per authority (which would hold the last start's folders). A new process starts with none.
     */
    private fun freshProcessState() {
        // With sInstance null, the next AppInitializer.getInstance builds a new one that runs its
        // initializers again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val owner = ProcessLifecycleOwner.get()
        fun set(name: String, value: Any) =
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("mStartedCounter", 0)
        set("mResumedCounter", 0)
        set("mPauseSent", true)
        set("mStopSent", true)
        set("mRegistry", LifecycleRegistry(owner))
    }

    /** Starts the launcher activity from the manifest as the home screen does on a fresh install. */
    fun launch(): Activity? {
        val app = startApp()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        start(intent)
        settle()
        return current
    }

    /** Leaves the app as the Home key does: the activity on top pauses and stops. */
    fun home() {
        // Only the top activity is paused and stopped; the ones below were stopped already.
        started.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.pause()?.stop()
        settle()
    }

    /** Brings the activity the started [intent] names back to the front, as the system does for a singleTask one. */
    fun front(intent: Intent) {
        // Throws if no live activity of that class was started.
        started.last { it.get().javaClass.name == intent.component?.className && !it.get().isDestroyed }
            .restart().newIntent(intent).resume()
        settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        // Intents without a component are skipped.
        val name = intent.component?.className ?: return
        val cls = Class.forName(name) as Class<out Activity>
        started += Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Runs what is due on the main looper, moving its clock on by 100 ms a round, and starts each
     * activity the app starts, until a second passes with nothing due (or 30 s of app time).
     */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var quiet = 0
        var rounds = 0
        // Each round is 100 ms of looper time. The loop ends after 50 quiet rounds in a row, or
        // after 300 rounds (30 s) in all.
        while (quiet < 50 && rounds < 300) {
            looper.idleFor(Duration.ofMillis(100))
            rounds++
            var next = app.nextStartedActivity
            var startedOne = false
            while (next != null) {
                intents += next
                // Only a class in this build that is an Activity is started; other intents, such
                // as ones for other apps, are printed.
                if (next.component != null && isActivity(next.component!!.className)) {
                    start(next)
                    startedOne = true
                } else {
                    println("[start] intent outside the app: $next")
                }
                next = app.nextStartedActivity
            }
            // Activities that called finish are taken through pause, stop and destroy here, so
            // their onDestroy runs and current skips them.
            started.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
                it.pause().stop().destroy()
            }
            // A round counts as quiet only with no start and nothing queued; any start resets the
            // count to 0.
            quiet = if (!startedOne && looper.isIdle && looper.nextScheduledTaskTime == Duration.ZERO) quiet + 1 else 0
            // Gives work on other threads real time to post its results to the looper.
            Thread.sleep(20)
        }
        // Runs what is due now, without moving the clock.
        looper.idle()
    }

    /**
     * A name that does not load counts as not an activity.
     */
    private fun isActivity(name: String) =
        runCatching { Activity::class.java.isAssignableFrom(Class.forName(name)) }.getOrDefault(false)

    /** The dialogs showing now, oldest first. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Windows from the top down: the showing dialogs, then the activity. */
    private fun windows(): List<View> =
        dialogs().reversed().mapNotNull { it.window?.decorView } + listOfNotNull(current?.window?.decorView)

    /**
     * Taps the view with this id name (R.id.<name>) on the topmost window that has one, else the
     * clickable view that shows this text (such as a tab of the bottom bar, whose views have no id
     * name).
     */
    fun tap(name: String): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        // An id of 0 means no such id name, so only a text match is possible.
        val view = (if (id == 0) null else windows().firstNotNullOfOrNull { it.findViewById<View>(id) })
            ?: windows().firstNotNullOfOrNull { shown(it, name) }
        if (view == null) {
            println("[start] tap $name: no such view on screen")
            return false
        }
        if (!tap(view, name)) return false
        settle()
        return true
    }

    /**
     * Why a finger can't reach [view], or null when it can: it must be shown (it and each parent
     * visible, in a window), have a size, and lie at least partly inside its window.
     */
    fun offScreen(view: View): String? = when {
        !view.isShown -> "hidden"
        view.width <= 0 || view.height <= 0 -> "no size (${view.width}x${view.height})"
        // False when no part of the view lies inside its window.
        !view.getGlobalVisibleRect(Rect()) -> "outside its window"
        else -> null
    }

    /** Taps [view] as a finger does: only when it is on screen; else prints why not and taps nothing. */
    fun tap(view: View, name: String): Boolean {
        val why = offScreen(view)
        if (why != null) {
            println("[start] tap $name: not on screen, $why")
            return false
        }
        // performClick calls the click listener without touch events, so touch handlers see
        // nothing.
        view.performClick()
        return true
    }

    /**
     * The clickable view that shows [text] where a finger can see it under [root] (a tab of the
     * bottom bar, a list item, a remark: the TextView or its nearest clickable parent).
     */
    fun shown(root: View, text: String): View? = when {
        // Only an on-screen TextView whose whole text matches; the result is it or its nearest
        // clickable parent, and the search goes on when neither is clickable.
        root is TextView && root.text.toString() == text && offScreen(root) == null ->
            generateSequence(root as View) { it.parent as? View }.firstOrNull { it.isClickable }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /** One line a window: the activity, then each dialog with its texts. */
    fun describe(): String = buildString {
        append("activity: ").append(current?.javaClass?.name ?: "none (the app has closed)")
        dialogs().forEach { dialog ->
            append("\n[start] dialog: ").append(dialogName(dialog))
            val texts = mutableListOf<String>()
            dialog.window?.decorView?.let { collectTexts(it, texts) }
            if (texts.isNotEmpty()) append(" ").append(texts.joinToString(" | ", "[", "]"))
        }
    }

    /** The showing dialogs by class (a DialogFragment's own class), oldest first. */
    fun dialogNames(): List<String> = dialogs().map { dialogName(it) }

    private fun dialogName(dialog: Dialog): String {
        // DialogFragments are found only among the current activity's fragments and their
        // children.
        val fragment = (current as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            ?.let { allFragments(it) }?.filterIsInstance<androidx.fragment.app.DialogFragment>()
            ?.firstOrNull { it.dialog === dialog }
        return fragment?.javaClass?.name ?: dialog.javaClass.name
    }

    /** The fragments of [manager] and, in turn, of their child managers (a page's dialogs). */
    private fun allFragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    fun collectTexts(view: View, into: MutableList<String>) {
        // A view that is invisible or gone hides its whole subtree; blank texts are left out.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    /** Draws [base] (laid out to its window size), then each of [overlays] over it, to [file]. */
    fun draw(base: View?, overlays: List<Pair<View, WindowManager.LayoutParams?>>, file: File): File {
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Black shows wherever neither the base nor an overlay draws.
        canvas.drawColor(Color.BLACK)
        base?.let { layOut(it, width, height, View.MeasureSpec.EXACTLY); it.draw(canvas) }
        overlays.forEach { (view, params) ->
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // The dim covers everything drawn so far: a dimAmount of 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val fill = params?.width == ViewGroup.LayoutParams.MATCH_PARENT
            // A dialog that is not MATCH_PARENT is measured AT_MOST, so it keeps its own height.
            layOut(view, width, height, if (fill) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST)
            val gravity = params?.gravity ?: Gravity.CENTER
            // Overlays are always centred horizontally; only the vertical gravity is honoured.
            val x = (width - view.width) / 2f
            val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0f
                Gravity.BOTTOM -> (height - view.height).toFloat()
                else -> (height - view.height) / 2f
            }
            canvas.save()
            canvas.translate(x, y)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // PNG is lossless; the quality argument does not apply to it.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The activity with the showing dialogs over it. */
    fun shot(file: File): File = draw(
        current?.window?.decorView,
        dialogs().mapNotNull { d -> d.window?.let { it.decorView to it.attributes } },
        file
    )

    private fun layOut(view: View, width: Int, height: Int, heightMode: Int) {
        // Views that already have a size keep it; only views not yet laid out are measured.
        if (view.width > 0 && view.height > 0) return
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, heightMode)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Ends the activities of the last run (so that libraries that track activities forget them)
     * and forgets them: each test and command starts afresh.
     */
    fun reset() {
        // runCatching keeps one activity's failure from stopping the others from ending.
        started.filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        intents.clear()
    }
}
