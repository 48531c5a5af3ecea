/*
 * Checks MediaPickerHelper from a Fragment added to a PlainActivity. A non-image type starts the
 * system content picker. An image type shows a dialog instead of starting anything. A picked file
 * comes back as its Uri.
 */
package com.frame.basic.base

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.frame.basic.base.imageloader.MediaPickerHelper
import com.frame.basic.base.ui.BaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseMediaPickerTest {

    private fun fragment(): Pair<BaseLibraryTest.PlainActivity, Fragment> {
        val activity = Robolectric.buildActivity(BaseLibraryTest.PlainActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so its activity and child fragment manager are
        // ready for the picker.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        return activity to fragment
    }

    @Test
    fun webFileChooserOpensTheFilePickerOrAsksForPhotoPermission() {
        val (activity, fragment) = fragment()
        MediaPickerHelper.pickFileByType(fragment, arrayOf("application/pdf"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)

        MediaPickerHelper.pickFileByType(fragment, arrayOf("image/*"))
        // Idling lets the posted dialog show before the checks.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // The dialog is looked up by the base dialog's tag in the fragment's child manager; a
        // non-null binding means it was shown.
        val dialog = fragment.childFragmentManager.findFragmentByTag("custom_base_dialog") as BaseDialog<*>
        assertNotNull(dialog.getBindingOrNull())
    }

    @Test
    fun pickedFileIsHandedBackAsItsUri() {
        val uri = Uri.parse("content://files/1")
        var result: Uri? = null
        // FILE_REQUEST_CODE routes the intent's data Uri to the file callback.
        MediaPickerHelper.handleSelectionResult(
            MediaPickerHelper.FILE_REQUEST_CODE, Intent().setData(uri), imageResult = {}, fileResult = { result = it }
        )
        assertEquals(uri, result)
    }
}
