/*
 * Groups typed settings that each read and write one key in the shared ad_config preferences
 * through PreferenceProperty; until a key is written, reads return the default shown.
 */
package app.prefs

object AdPrefs {

    object AdSettings {
        var firstOpen: Boolean by PreferenceProperty("app_first_open", true)
        var AD_PERSONALISE: Boolean by PreferenceProperty("ad_personalise", true)
        var phone: String by PreferenceProperty("dialog_phone", "")
    }

    object DeviceInfo2 {
        var openInstallCode: String by PreferenceProperty("open_install_code", "")
        var openInstallParam: String by PreferenceProperty("open_install_param", "")
        var oaid: String by PreferenceProperty("device_oaid", "")
        var androidId: String by PreferenceProperty("device_androidId", "")
    }
}
