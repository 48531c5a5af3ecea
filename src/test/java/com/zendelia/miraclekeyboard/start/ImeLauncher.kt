package com.zendelia.miraclekeyboard.start

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * The keyboard's start command (README, "Start commands"), not a test: starts the backend
 * stand-in and the app, puts an EditText on screen, and starts the manifest's input method
 * service for that EditText's EditorInfo as the system does (create, bind and start input on the
 * EditText's connection, show the window, which makes the input view; the window token that the
 * system hands in is set directly, as Robolectric has no display area to attach it through).
 * Puts -Dclip on the clipboard (what the user copied from the chat), makes the taps of -Dtaps (view
 * id names on the keyboard, or a text the keyboard shows, e.g. a style's name) in order, writes
 * target/start/ime.png (the EditText with the keyboard under it) and prints what the EditText
 * holds and the editor actions the keyboard performed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class ImeLauncher {

    @Test
    fun run() {
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        // The first input method service declared by this package; a manifest without one ends the
        // run here.
        val found = app.packageManager.queryIntentServices(
            Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.packageName), PackageManager.GET_META_DATA
        ).firstOrNull() ?: error("no input method service in the manifest")
        val name = found.serviceInfo.name
        // The class named in the manifest may not be compiled in; that case gets its own message.
        val cls = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            error("$name is not in the build yet (build-excludes.txt)")
        }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editText = EditText(host).apply { hint = "EditText" }
        // Returns true, so the action counts as handled and goes no further.
        editText.setOnEditorActionListener { v, actionId, _ ->
            println("[start] editor action $actionId (${if (actionId == EditorInfo.IME_ACTION_SEND) "send" else "other"}) with \"${v.text}\"")
            true
        }
        // Set before the keyboard starts, so the clip is already there when the keyboard reads the
        // clipboard.
        System.getProperty("clip")?.let {
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("chat", it))
        }
        // The EditText must be in the activity's window before startOn requests focus on it.
        host.setContentView(LinearLayout(host).apply { orientation = LinearLayout.VERTICAL; addView(editText) })
        @Suppress("UNCHECKED_CAST")
        val ime = startOn(editText, cls as Class<out InputMethodService>)
        // Runs the input view's delayed work before any taps.
        Screen.settle()

        val keyboard = ime.window.window!!.decorView
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { tap ->
                val id = app.resources.getIdentifier(tap, "id", app.packageName)
                // getIdentifier gives 0 for an unknown name; the lookup then falls back to a
                // visible text.
                val view = (if (id == 0) null else keyboard.findViewById<View>(id)) ?: Screen.shown(keyboard, tap)
                if (view == null) println("[start] tap $tap: no such view on the keyboard") else Screen.tap(view, tap)
                Screen.settle()
                println("[start] tap $tap -> editor holds: \"${editText.text}\"")
            }

        // The keyboard is drawn with its own window attributes (gravity, dimming) over the host
        // screen.
        val png = Screen.draw(host.window.decorView, listOf(keyboard to ime.window.window!!.attributes), File("target/start/ime.png"))
        val texts = mutableListOf<String>()
        Screen.collectTexts(keyboard, texts)
        println("[start] input method: $name, input view shown: ${ime.isInputViewShown}")
        println("[start] keyboard texts: " + texts.joinToString(" | ", "[", "]"))
        println("[start] editor holds: \"${editText.text}\"")
        println("[start] screen: ${png.absolutePath}")
    }

    companion object {
        /**
         * Starts the input method [cls] for [editText] as the system does when the field gains
         * focus: create, bind and start input on the field's connection, show the window (which
         * makes the input view). Returns the service; its window is `ime.window`.
         */
        fun <T : InputMethodService> startOn(editText: EditText, cls: Class<T>): T {
            // Providers must exist before the service is created; startApp does this only once per
            // Application.
            Screen.startApp()
            editText.requestFocus()
            val editorInfo = EditorInfo().apply { packageName = editText.context.packageName; fieldId = editText.id }
            // Wrapped before binding, so every call the service makes runs on the main thread.
            val connection = onMainThread(editText.onCreateInputConnection(editorInfo)!!)
            val ime = Robolectric.buildService(cls).create().get()
            val method = ime.onCreateInputMethodInterface() as InputMethod
            // the window token the system hands in (attachToken needs a display area Robolectric lacks)
            val token = Binder()
            // The token goes both into the service and into its window, as the system sets both
            // before showing the window.
            InputMethodService::class.java.getDeclaredField("mToken").apply { isAccessible = true }.set(ime, token)
            ime.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java)
                .apply { isAccessible = true }.invoke(ime.window, token)
            // bindInput before startInput, the order the system uses.
            method.bindInput(InputBinding(connection, Binder(), Process.myUid(), Process.myPid()))
            method.startInput(connection, editorInfo)
            // Showing the window is what creates the input view.
            ime.showWindow(true)
            return ime
        }

        /**
         * The editor's connection as the input method gets it from the system: each call, from
         * whichever thread the input method makes it, runs on the editor's main thread (there the
         * main looper runs it when the caller settles the looper) and its result comes back.
         */
        private fun onMainThread(target: InputConnection): InputConnection {
            val main = Handler(Looper.getMainLooper())
            return Proxy.newProxyInstance(InputConnection::class.java.classLoader, arrayOf(InputConnection::class.java)) { _, method, args ->
                val call = FutureTask { method.invoke(target, *(args ?: emptyArray())) }
                // On the main thread the call runs at once; posting it and then waiting would
                // block the looper that has to run it until the timeout.
                if (Looper.myLooper() == Looper.getMainLooper()) call.run() else main.post(call)
                try {
                    // Another thread waits at most 10 s; if nobody settles the main looper in that
                    // time, TimeoutException is thrown.
                    call.get(10, TimeUnit.SECONDS)
                } catch (e: ExecutionException) {
                    // Unwraps ExecutionException and then InvocationTargetException, so the caller
                    // sees the editor's own exception.
                    throw (e.cause as? InvocationTargetException)?.targetException ?: e.cause ?: e
                }
            } as InputConnection
        }
    }
}
