/*
 * Writes the secure default-input-method setting directly and checks that isDefaultInputMethod is
 * true only for this app's FastInputIME component.
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.provider.Settings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The check the main screen makes before it offers to switch to the keyboard. */
@RunWith(RobolectricTestRunner::class)
class ImeInputMethodHelperTest {

    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @Test
    fun noDefaultInputMethodSetIsNotTheKeyboard() {
        // A null setting reads as false.
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, null)
        assertFalse(InputMethodHelper.isDefaultInputMethod())
    }

    @Test
    fun theDefaultInputMethodIsTheKeyboardOnlyWhenItIsThisApps() {
        // An input method from another package is rejected.
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.other.ime/.OtherIme")
        assertFalse(InputMethodHelper.isDefaultInputMethod())
        // The full "package/class" form, with the app id and the keyboard's class name, is what
        // counts as this keyboard.
        Settings.Secure.putString(
            resolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            "com.zendelia.funlife.qjjp/com.zendelia.miraclekeyboard.inputmethod.FastInputIME"
        )
        assertTrue(InputMethodHelper.isDefaultInputMethod())
    }
}
