/*
 * Wraps the WeChat Open SDK through the static api, which is created from the application context
 * and registered with APP_ID once, when the class loads. sendAuthRequest first checks
 * isWxAppInstalled, then sends a user-info login request. shareWebpage builds a webpage message
 * that uses the launcher icon as its thumbnail and sends it to a chat or to the timeline.
 */
package com.zendelia.miraclekeyboard.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendelia.funlife.qjjp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import toast.ToastUtils;

public final class WeChatHelper {
    @NotNull
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @NotNull
    public static final WeChatHelper INSTANCE = new WeChatHelper();
    @Nullable
    public static final IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID);

    static {
        if (api != null) {
            api.registerApp(APP_ID);
        }
    }

    /**
     * Returns false when api was not created, so callers need no null check of their own.
     */
    public final boolean isWxAppInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * Returns false without sending anything when api is null or WeChat is not installed; the
     * second case also shows a toast. Otherwise it returns the value that sendReq reports.
     */
    public final boolean sendAuthRequest() {
        if (api == null) {
            return false;
        } else if (!this.isWxAppInstalled()) {
            ToastUtils.show("\u68c0\u67e5\u5230\u60a8\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u8be5\u529f\u80fd");
            return false;
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is echoed back in the auth response, so whoever handles the response
            // can tell it came from this request.
            req.state = "app_login";
            return api.sendReq(req);
        }
    }

    public final void shareWebpage(@Nullable Context context, @Nullable String webpageUrl, @Nullable String title, @Nullable String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Resources resources = context != null ? context.getResources() : null;
        msg.setThumbImage(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Only 0 selects a one-to-one chat; any other value, such as 1 or -1, posts to the
        // timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession :  SendMessageToWX.Req.WXSceneTimeline;
        // When api is null, the message is built but never sent, and the caller gets no result
        // either way.
        if (api != null) {
            api.sendReq(req);
        }
    }
}
