/*
 * Checks that the built app loads under its package name and that its label resolves to the
 * app_name string.
 */
package com.zendelia.miraclekeyboard

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {
    @Test
    fun appResourcesLoad() {
        val app = RuntimeEnvironment.getApplication()
        // The app id differs from the Kotlin package of this test.
        assertEquals("com.zendelia.funlife.qjjp", app.packageName)
        assertEquals(app.getString(com.zendelia.funlife.qjjp.R.string.app_name), app.applicationInfo.loadLabel(app.packageManager))
    }
}
