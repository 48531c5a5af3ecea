package sdk

import android.app.Application
import app.prefs.AdPrefs
import com.blankj.utilcode.util.DeviceUtils

/**
 * Main-process set-up after the app's SDKs: stores the device ids that the request headers send
 * (HeaderProvider's deviceInfo reads them from AdPrefs.DeviceInfo2 once the protocol is agreed).
 * The OAID comes from a vendor SDK that this build does not have, so it stays as stored.
 */
object SdkInitializer {
    fun init(application: Application) {
        // Only an empty id is filled, so a stored id is never replaced, even if the device now
        // reports another.
        if (AdPrefs.DeviceInfo2.androidId.isEmpty()) {
            AdPrefs.DeviceInfo2.androidId = DeviceUtils.getAndroidID()
        }
    }
}
