// Stand-in for the Getui push SDK's intent service (com.igexin.sdk): the app subclasses it to hear
// its client id and the messages the push service hands over (see PushService.receive).
package com.igexin.sdk

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

open class GTIntentService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val taskId = intent?.getStringExtra(EXTRA_TASK_ID)
        val messageId = intent?.getStringExtra(EXTRA_MESSAGE_ID)
        when (intent?.action) {
            ACTION_CLIENT_ID -> onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID))
            ACTION_TRANSMIT -> onReceiveMessageData(
                this, GTTransmitMessage(taskId, messageId, intent.getByteArrayExtra(EXTRA_PAYLOAD))
            )
            ACTION_NOTIFICATION_ARRIVED, ACTION_NOTIFICATION_CLICKED -> {
                val message = GTNotificationMessage(
                    taskId, messageId, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)
                )
                if (intent.action == ACTION_NOTIFICATION_CLICKED) onNotificationMessageClicked(this, message)
                else onNotificationMessageArrived(this, message)
            }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onReceiveClientId(context: Context?, clientid: String?) {}

    open fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {}

    open fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {}

    open fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {}

    companion object {
        internal const val ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID"
        internal const val ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT"
        internal const val ACTION_NOTIFICATION_ARRIVED = "com.igexin.sdk.action.NOTIFICATION_ARRIVED"
        internal const val ACTION_NOTIFICATION_CLICKED = "com.igexin.sdk.action.NOTIFICATION_CLICKED"
        internal const val EXTRA_CLIENT_ID = "clientid"
        internal const val EXTRA_TASK_ID = "taskid"
        internal const val EXTRA_MESSAGE_ID = "messageid"
        internal const val EXTRA_PAYLOAD = "payload"
        internal const val EXTRA_TITLE = "title"
        internal const val EXTRA_CONTENT = "content"

        /** Starts the app's GTIntentService (the one its manifest declares) with the intent. */
        internal fun start(context: Context, intent: Intent) {
            val app = context.applicationContext
            val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_SERVICES)
            val service = info.services?.mapNotNull { runCatching { Class.forName(it.name) }.getOrNull() }
                ?.firstOrNull { GTIntentService::class.java.isAssignableFrom(it) } ?: return
            app.startService(intent.setClass(app, service))
        }
    }
}
