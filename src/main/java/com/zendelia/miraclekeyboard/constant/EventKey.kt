/*
 * Defines event names as compile-time string constants for login, token expiry, the protocol and
 * answers, so each name is spelled in one place.
 */
package com.zendelia.miraclekeyboard.constant

object EventKey {
    const val FLOAT_LOGIN = "float_login"
    const val LOGIN_BACK = "login_back"

    //登录成功
    const val LOGIN_SUCCEED = "login_succeed"

    //取消登录
    const val LOGIN_CANCEL = "login_cancel"

    //token 过期
    const val TOKEN_EXPIRE = "token_expire"

    const val FLOAT_OPEN_VIP_PROTOCOL = "vip_protocol"

    //模型回答
    const val API_ANSWER = "api_answer"
}
