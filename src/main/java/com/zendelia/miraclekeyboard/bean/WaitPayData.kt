package com.zendelia.miraclekeyboard.bean

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.frame.basic.base.BaseApplication
import com.zendelia.funlife.qjjp.R

@Keep
data class WaitPayData(
    val member: Boolean?,
    val memberPackageId: Int?,
    val memberTemplateId: Int?,
    val payType: String?,
    val defaultPayment: Int?,
    val orderType: Int?,
    val activityAttributes: Int?,
    val packageType: Int?,
    val dayPrice: String?,
    val memberPackageModified: Boolean?,
    val router: String? = "",
) {
    fun canNotPay() = memberPackageId == null || memberPackageId == 0
    fun activityIsNormal() = activityAttributes == 1
    fun activityIsBuyOneGetOne() = activityAttributes == 3
    fun activityIsClock() = activityAttributes == 2
    fun activityIsNewClock() = activityAttributes == 2 || activityAttributes == 5
    fun auto() = packageType == 2
    fun bg(): Drawable? {
        var backgroundRes = when {
            activityIsNormal() -> R.drawable.ic_main_unpay_bg
            activityIsBuyOneGetOne() -> R.drawable.ic_main_unpay_buyone_bg
            activityIsNewClock() -> R.drawable.ic_main_unpay_bg_clock
            else -> R.drawable.ic_main_unpay_bg
        }

        return ContextCompat.getDrawable(BaseApplication.application, backgroundRes)
    }
}
