/*
 * Handles callbacks from the push SDK. Notification arrival and click both clear the
 * pending-notification flag in AppConfigStore. A new client id is passed to PushHelper. A
 * pass-through message opens the launcher activity, using the payload's "data" field as the intent
 * URI. The two feedback helpers are not called anywhere in this class.
 */
package com.zendelia.miraclekeyboard.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import kotlin.text.Charsets;

import org.jetbrains.annotations.Nullable;

import config.AiPageConfig;
import config.AppConfigStore;

/** 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public final class DemoIntentService extends GTIntentService {

    //服务端收到后上报状态成功消息
    public final boolean sendFeedbackType2(Context context, String taskId, String messageId) {
        // Same call as sendFeedbackType1; only the action code passed to the SDK differs (60002
        // here, 60001 there).
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60002);
    }

    //服务端收到后上报状态成功消息
    public final boolean sendFeedbackType1( Context context, String taskId, String messageId) {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 60001);
    }

    @Override
    public void onNotificationMessageArrived( @Nullable Context context, @Nullable GTNotificationMessage msg) {
        super.onNotificationMessageArrived(context, msg);
        LogUtils.e("个推送到");
        // Arrival and click both reset the same flag, so either event alone clears it.
        AppConfigStore.setNotificationPending(false);
    }

    @Override
    public void onNotificationMessageClicked(@Nullable Context context, @Nullable GTNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        LogUtils.e("个推点击");
        AppConfigStore.setNotificationPending(false);
    }

    @Override
    public void onReceiveClientId(@Nullable Context context, @Nullable String clientid) {
        super.onReceiveClientId(context, clientid);
        // Called after the SDK's own handling, with whatever id it delivered, null included.
        PushHelper.INSTANCE.bindClientId(clientid);
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(@Nullable Context context, @Nullable GTTransmitMessage msg) {
        super.onReceiveMessageData(context, msg);
        byte[] payload = msg != null ? msg.getPayload() : null;
        // A null message or null payload decodes to an empty string instead of throwing.
        String json = new String(payload == null ? new byte[0] : payload, Charsets.UTF_8);
        LogUtils.e("intentSer", "receiver payload = " + json);
        // Set before startActivity, so the flag is already stored when the launcher activity is
        // created.
        AppConfigStore.setLaunchedFromPush(true);
        String data = JsonUtils.getString(json, "data");
        Intent mainIntent = new Intent();
        // Targets this package's launcher activity by explicit component, not by an intent filter.
        mainIntent.setComponent(new ComponentName(getPackageName(), ActivityUtils.getLauncherActivity()));
        mainIntent.setData(Uri.parse(data));
        // NEW_TASK is needed because a Service context starts the activity; CLEAR_TOP removes
        // activities above an existing instance.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }
}
