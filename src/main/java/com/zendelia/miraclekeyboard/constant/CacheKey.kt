/*
 * Gathers fixed string keys as compile-time constants so each key is spelled in one place.
 */
package com.zendelia.miraclekeyboard.constant

object CacheKey {
    const val TOKEN = "token_user"
    const val PROTOCOL_AGREE = "protocol_agree"
    const val CHANNEL_CODE = "channel_code"
    const val sex = "sex"
    const val birthday = "birthday"
}
