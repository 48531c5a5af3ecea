// Stand-in for the Getui push SDK's messages (com.igexin.sdk.message): what the push service hands
// to the app's GTIntentService.
package com.igexin.sdk.message

/** A pass-through message: the payload is the app's own data. */
class GTTransmitMessage(val taskId: String?, val messageId: String?, val payload: ByteArray?)

/** A notification the push service showed (or the user clicked). */
class GTNotificationMessage(val taskId: String?, val messageId: String?, val title: String?, val content: String?)
