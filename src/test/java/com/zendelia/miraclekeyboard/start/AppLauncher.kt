package com.zendelia.miraclekeyboard.start

import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        println("[start] " + Screen.describe())
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { name ->
                Screen.tap(name)
                println("[start] tap $name -> " + Screen.describe())
            }
        val png = Screen.shot(File("target/start/app.png"))
        println("[start] " + Screen.describe())
        println("[start] screen: ${png.absolutePath}")
    }
}
