// Stand-in for the Getui push SDK's push service (com.igexin.sdk): no push server is reached here;
// receive/receiveNotification hand a message to the app's GTIntentService as the push service would
// when one comes in.
package com.igexin.sdk

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

open class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun receive(context: Context, message: GTTransmitMessage) {
            GTIntentService.start(
                context, Intent(GTIntentService.ACTION_TRANSMIT)
                    .putExtra(GTIntentService.EXTRA_TASK_ID, message.taskId)
                    .putExtra(GTIntentService.EXTRA_MESSAGE_ID, message.messageId)
                    .putExtra(GTIntentService.EXTRA_PAYLOAD, message.payload)
            )
        }

        @JvmStatic
        fun receiveNotification(context: Context, message: GTNotificationMessage, clicked: Boolean) {
            val action = if (clicked) GTIntentService.ACTION_NOTIFICATION_CLICKED else GTIntentService.ACTION_NOTIFICATION_ARRIVED
            GTIntentService.start(
                context, Intent(action)
                    .putExtra(GTIntentService.EXTRA_TASK_ID, message.taskId)
                    .putExtra(GTIntentService.EXTRA_MESSAGE_ID, message.messageId)
                    .putExtra(GTIntentService.EXTRA_TITLE, message.title)
                    .putExtra(GTIntentService.EXTRA_CONTENT, message.content)
            )
        }
    }
}
