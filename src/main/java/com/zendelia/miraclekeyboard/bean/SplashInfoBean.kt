/*
 * Carries splash settings as nullable fields with defaults, nesting a ScreenLandingPageDto and an
 * AdvertCodeBean.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean

/**
 * Only appCodeSeat is a var, so it alone can be replaced after construction.
 */
@Keep
data class SplashInfoBean(
    val channelCode: String? = "",
    val pageBirthdayShow: Boolean? = false,
    val popupAuthorization: Boolean? = true,
    val screenLandingPageDto: ScreenLandingPageDto? = ScreenLandingPageDto(),
    var appCodeSeat: AdvertCodeBean? = AdvertCodeBean(),
    val apiCode: String? = "",
    val newOldType: Int? = 0,
    val useKeyboard: Boolean? = false
)
