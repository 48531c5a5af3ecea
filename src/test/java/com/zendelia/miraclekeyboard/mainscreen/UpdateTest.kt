package com.zendelia.miraclekeyboard.mainscreen

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL

/** The stand-in offers a new version; from the app's start the update downloads and goes to the installer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdateTest {

    private val backend = BackendServer.startForApp()

    @After
    fun noUpdate() {
        backend.offerUpdate(null, 0)
    }

    private val update = UpdateDialog::class.java.name

    /** Starts the app (consent given before) and returns the update dialog it shows. */
    private fun updateDialog(): View {
        Screen.reset()
        Screen.startApp()
        SpUtils.putBoolean("protocol_agree", true)
        Screen.launch()
        // If the update dialog is not shown, indexOf gives -1 and the lookup throws.
        return Screen.dialogs()[Screen.dialogNames().indexOf(update)].window!!.decorView
    }

    @Test
    fun updateDownloadsIntoTheCacheAndAsksTheInstallerForIt() {
        val link = backend.offerUpdate("3.1.4", 1)
        val dialog = updateDialog()
        assertEquals("新版本升级V3.1.4", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
        // a forced update (setUpdate 1) has no close button
        assertEquals("hidden", Screen.offScreen(dialog.findViewById<View>(R.id.iv_close)))

        assertTrue(Screen.tap("tv_action"))
        val apk = "application/vnd.android.package-archive"
        val deadline = System.currentTimeMillis() + 20_000
        // Settles until an intent with the APK type is seen or 20 seconds pass; single() below
        // then fails if there are none or several.
        while (Screen.intents.none { it.type == apk } && System.currentTimeMillis() < deadline) Screen.settle()
        val install = Screen.intents.single { it.type == apk }
        assertEquals(Intent.ACTION_VIEW, install.action)
        // No component: the intent is implicit, so the system chooses the installer.
        assertNull(install.component)
        val served = URL(link).readBytes()
        assertArrayEquals(served, File(dialog.context.cacheDir, "update.apk").readBytes())
        // the installer is handed the downloaded file through utilcode's file provider, under its cache root
        assertEquals("com.zendelia.funlife.qjjp.utilcode.fileprovider", install.data!!.authority)
        // The file provider path is its cache root name followed by the file name inside cacheDir.
        assertEquals("/cache_path/update.apk", install.data!!.path)
        assertFalse(update in Screen.dialogNames())
    }

    @Test
    fun aForcedUpdateWhoseDownloadFailsOffersItsStartButtonAgain() {
        // a port on this machine that nothing listens on
        val closed = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        backend.offerUpdate("3.1.5", 1, "http://127.0.0.1:$closed/update.apk")
        val start = updateDialog().findViewById<View>(R.id.tv_action)

        assertTrue(Screen.tap("tv_action"))
        val deadline = System.currentTimeMillis() + 20_000
        // Settles until the start button is on screen again or the deadline passes.
        while (Screen.offScreen(start) != null && System.currentTimeMillis() < deadline) Screen.settle()
        assertNull(Screen.offScreen(start))
        // The download progress group is hidden again after the failure.
        assertEquals(View.GONE, start.rootView.findViewById<View>(R.id.group_download).visibility)
    }
}
