package permission

import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.zendelia.miraclekeyboard.http.StatisticsReporter

/**
 * A permission the app lacks (e.g. "autoStart": opening pages from the background) is reported,
 * and the app's settings page is opened so that the user can grant it.
 */
object PermissionTracker {
    /**
     * Reports first, then opens this app's details settings page; the permission name is only
     * reported, never requested.
     */
    fun track(context: Context, permission: String) {
        StatisticsReporter.report("permission", permission)
        PermissionUtils.launchAppDetailsSettings()
    }
}
