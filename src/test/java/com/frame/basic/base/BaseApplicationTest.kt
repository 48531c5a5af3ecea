/*
 * Checks that BaseApplication, set as the test application, registers activities in
 * ActivityManager2. A freshly set-up activity is the top entry, and after finish and destroy it is
 * gone from the stack.
 */
package com.frame.basic.base

import com.frame.basic.base.utils.ActivityManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseApplicationTest {

    @Test
    fun applicationTracksItsActivities() {
        val controller = Robolectric.buildActivity(BaseLibraryTest.PlainActivity::class.java).setup()
        val activity = controller.get()
        assertSame(activity, ActivityManager2.top)
        activity.finish()
        controller.pause().stop().destroy()
        assertFalse(ActivityManager2.stack.contains(activity))
        // The static application reference is exactly a BaseApplication, not a subclass.
        assertEquals(BaseApplication::class.java, BaseApplication.application.javaClass)
    }
}
