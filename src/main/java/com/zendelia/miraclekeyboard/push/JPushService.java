package com.zendelia.miraclekeyboard.push;

import com.igexin.sdk.PushService;

// 个推
public final class JPushService extends PushService {
}
