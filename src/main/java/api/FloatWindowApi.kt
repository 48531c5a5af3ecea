package api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zendelia.miraclekeyboard.Application

/** The float window's controller, as FloatWindowManager.controller hands it out. */
interface FloatWindowApi {
    /** Registers the overlay-permission launcher of [activity]. */
    fun registerActivityLauncher(activity: FragmentActivity)

    /** Registers the overlay-permission launcher of [fragment]. */
    fun registerFragmentLauncher(fragment: Fragment)

    fun invisible()

    fun refresh()

    fun update(toucher: Boolean, screen: Boolean, float: Boolean)

    /** Puts [message] into the float window's input. */
    fun send(message: String?)

    /** Whether the overlay permission is granted. */
    fun showPermission(): Boolean

    /**
     * Asks for the overlay permission from [activity]. [callback] may be null; otherwise it
     * receives whether the permission was granted.
     */
    fun requestOverlayPermission(activity: FragmentActivity, callback: ((granted: Boolean) -> Unit)?)

    fun bindFloatService()

    fun attachApplication(application: Application)
}
