// Stand-in for the Getui push SDK's manager (com.igexin.sdk): set-up and registration give this
// install a client id (kept across starts) and hand it to the app's GTIntentService; there is no
// push server, so feedback is not sent.
package com.igexin.sdk

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import java.util.UUID

class PushManager private constructor() {
    private var clientId: String? = null

    fun preInit(context: Context) {}

    fun initialize(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val id = prefs.getString(KEY_CLIENT_ID, null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString(KEY_CLIENT_ID, it).apply() }
        clientId = id
        Handler(Looper.getMainLooper()).post {
            GTIntentService.start(
                context, Intent(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, id)
            )
        }
    }

    /** Null until initialize has run. */
    fun getClientid(context: Context): String? = clientId

    /**
     * Always false in this stub, since nothing is sent; the SDK's call returns whether the
     * feedback was sent.
     */
    fun sendFeedbackMessage(context: Context?, taskId: String?, messageId: String?, actionId: Int): Boolean = false

    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun openNotification(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Launcher badges are a vendor feature; there is none here. */
    fun setBadgeNum(context: Context, badgeNum: Int) {}

    companion object {
        private const val PREFS = "getui_push"
        private const val KEY_CLIENT_ID = "client_id"
        private val instance = PushManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
