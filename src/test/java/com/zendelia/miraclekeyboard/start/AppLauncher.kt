package com.zendelia.miraclekeyboard.start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The app's start command (README, "Start commands"), not a test: starts the backend stand-in,
 * then the app as a fresh install starts (Application, then the launcher activity from the
 * manifest), makes the taps of -Dtaps (view id names, comma-separated) in order, and writes
 * target/start/app.png and prints which activity and dialogs show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppLauncher {

    @Test
    fun run() {
        BackendServer.startForApp()
        Screen.launch()
        // Reports the first activity's page loads before its state is printed.
        pagesLoaded()
        println("[start] " + Screen.describe())
        // Split on commas and trimmed, with blanks dropped; without -Dtaps nothing is tapped.
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { name ->
                Screen.tap(name)
                pagesLoaded()
                println("[start] tap $name -> " + Screen.describe())
            }
        val png = Screen.shot(File("target/start/app.png"))
        println("[start] " + Screen.describe())
        println("[start] screen: ${png.absolutePath}")
    }

    /**
     * Kept across calls, so each (WebView, URL) pair is reported once; a new URL in the same
     * WebView is reported again.
     */
    private val loaded = mutableSetOf<Pair<WebView, String>>()

    /**
     * The host's WebView fetches no page: each page asked for is reported loaded once, as a WebView
     * reports it to its clients, and the app's delays after it run.
     */
    private fun pagesLoaded() {
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        // With no activity showing there is nothing to report.
        val pages = webViews(Screen.current?.window?.decorView ?: return)
            .mapNotNull { web -> shadowOf(web).lastLoadedUrl?.let { web to it } }.filter { loaded.add(it) }
        pages.forEach { (web, url) ->
            shadowOf(web).webChromeClient?.onProgressChanged(web, 100)
            shadowOf(web).webViewClient?.onPageFinished(web, url)
        }
        // Settles only after a report, so the delays the app starts on page load run.
        if (pages.isNotEmpty()) Screen.settle()
    }
}
