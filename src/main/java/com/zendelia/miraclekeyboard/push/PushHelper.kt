/*
 * Wraps the push SDK's PushManager behind one object that caches the push client id and forwards
 * feedback, badge and settings calls. The init method gates full SDK setup on the system
 * notification permission and records that state under "push_enable" in SpUtils. The init method
 * runs preInit on every call, but initialize runs only once per process and only while
 * notifications are enabled. The bindClientId method stores an id and sends it to the server
 * through launchRequest.
 */
package com.zendelia.miraclekeyboard.push

import android.content.Context
import android.util.Log
import com.frame.basic.base.utils.SpUtils
import com.igexin.sdk.PushManager
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.utils.launchRequest

object PushHelper {

    /**
     * Filled by getClientId on lookup or by bindClientId; the private setter leaves outside code
     * read-only access.
     */
    var clientId: String? = null
        private set

    /**
     * Held in memory only, so it resets with the process; it keeps initialize from running twice.
     */
    private var initialized = false


    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun getClientId(context: Context): String {
        // A null or empty cache triggers an SDK query; if the SDK also gives null, "" is returned
        // and the next call queries again.
        if (clientId.isNullOrEmpty()) {
            clientId = PushManager.getInstance().getClientid(context)
        }
        return clientId ?: ""
    }

    fun init(context: Context) {
        // This runs before the initialized check, so every call repeats preInit.
        PushManager.getInstance().preInit(context)

        if (initialized) {
            return
        }
        // The initialized flag stays false here, so a later call retries once the user enables
        // notifications.
        if (!isNotificationEnabled(context)) {
            SpUtils.putBoolean("push_enable",false)
            return
        }
        // The event fires only when the stored flag moves from false, or absent, to true.
        if(!SpUtils.getBoolean("push_enable",false)){
            SpUtils.putBoolean("push_enable",true)
            StatisticsReporter.trackEventWithValue(value = 1, event = "noticePage", turnPage = "auth")
        }

        PushManager.getInstance().initialize(context)
        initialized = true
    }

    fun isNotificationEnabled(context: Context): Boolean {
        return PushManager.getInstance().areNotificationsEnabled(context)
    }

    fun openNotificationSettings(context: Context) {
        PushManager.getInstance().openNotification(context)
    }

    fun sendFeedbackMessage2(
        context: Context?,
        taskId: String?,
        messageId: String?,
        actionId: Int,
    ): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(
            context,
            taskId,
            messageId,
            actionId
        )
    }

    fun setBadgeNumber(context: Context, badgeNum: Int) {
        PushManager.getInstance().setBadgeNum(context, badgeNum)
    }

    fun bindClientId(pushId: String?) {
        // A null id is cached as null but sent to the server as "".
        clientId = pushId
        launchRequest(
            block = { ApiClient.splashService.bindCid(pushId ?: "") }
        )
    }

}
private const val TAG = "PUSH_LOG"
