/*
 * Wraps a listener for a VIP status and ad-rights pair; invoking the wrapper passes the pair,
 * which may be null, straight to it.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity

/**
 * 获取到的用户权益信息（VIP状态、广告权益）回调结果数据类
 */
data class UserRightsCallback(val result: (Pair<UserVipStatusEntity, UserAdRightsEntity>?) -> Unit) {
    operator fun invoke(data: Pair<UserVipStatusEntity, UserAdRightsEntity>?) = result(data)
}
