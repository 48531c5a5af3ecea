package com.zendelia.miraclekeyboard.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 会员套餐：一个可购买的会员版本及其价格
 */
@Keep
data class MembershipPackage(
    val id: Int? = 0,
    val name: String? = "",
    @SerializedName("payPrice") private val payPriceValue: Double? = 0.0, //本次支付价格
    val paymentPrice: Double? = 0.0, //到期后自动续费的扣款价格
    val originalPrice: Double? = 0.0, //日常价
    val dayPrice: String? = "", //折合每天价格
    @SerializedName("time") private val timeValue: Int? = 0, //会员天数
    val tag: String? = "",
    val content: String? = "",
    val buttonMark: String? = "",
    val isAutoRenew: Boolean? = false, //自动续费套餐
    val isClockPack: Boolean? = false, //打卡套餐
    val packageType: Int? = 0,
    val checkInDay: Int? = 0, //打卡天数
    val expiryDay: Int? = 0, //续费周期（天）
    val renewFirstDeductDay: Int? = 0, //首次扣款前的天数或月数
    @SerializedName("renewDayType") private val renewDayTypeValue: Int? = 1, //1 天，2 月
    val renewAmountOfMonth: Double? = 0.0, //每月续费金额
    val defaultChoose: Boolean? = false, //默认选中
    var select: Boolean = false,
) : Parcelable {

    /**
     * A null payPrice counts as 0. That makes the package free and, with auto-renew, a signPay
     * package.
     */
    fun payPrice(): Double = payPriceValue ?: 0.0

    /**
     * time() feeds dayToMonth: e.g. 60 shows as 2个月, 45 as 45天 and 0 as 0天.
     */
    fun time(): Int = timeValue ?: 0

    /**
     * Any renewDayType other than 2, null included, reads as days.
     */
    fun renewDayType(): String = if (renewDayTypeValue == 2) "个月" else "天"

    /** The membership time in months when it is whole months, else in days. */
    fun dayToMonth(): String = time().let { if (it >= 30 && it % 30 == 0) "${it / 30}个月" else "${it}天" }

    /** The original price shows only above the price paid. */
    fun originShow(): Boolean = (originalPrice ?: 0.0) > payPrice()

    /** Auto-renew with a free first period: signing comes first, the first deduction later. */
    fun signPay(): Boolean = isAutoRenew == true && payPrice() <= 0.0

    /** Auto-renew with a paid first period: pay now and sign for the renewals. */
    fun paySign(): Boolean = isAutoRenew == true && payPrice() > 0.0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is a flag int (0 = null, 1 = present) followed by its value, in the
        // order CREATOR reads them.
        writeInt(parcel, id)
        // writeString records null itself, so strings need no flag.
        parcel.writeString(name)
        writeDouble(parcel, payPriceValue)
        writeDouble(parcel, paymentPrice)
        writeDouble(parcel, originalPrice)
        parcel.writeString(dayPrice)
        writeInt(parcel, timeValue)
        parcel.writeString(tag)
        parcel.writeString(content)
        parcel.writeString(buttonMark)
        writeInt(parcel, isAutoRenew?.let { if (it) 1 else 0 })
        writeInt(parcel, isClockPack?.let { if (it) 1 else 0 })
        writeInt(parcel, packageType)
        writeInt(parcel, checkInDay)
        writeInt(parcel, expiryDay)
        writeInt(parcel, renewFirstDeductDay)
        writeInt(parcel, renewDayTypeValue)
        writeDouble(parcel, renewAmountOfMonth)
        writeInt(parcel, defaultChoose?.let { if (it) 1 else 0 })
        // select cannot be null, so it is a bare 0/1 int with no flag.
        parcel.writeInt(if (select) 1 else 0)
    }

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    private fun writeInt(parcel: Parcel, value: Int?) {
        // A null writes only the flag 0, so fields have no fixed width. Reading must follow the
        // same order exactly.
        if (value == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(value) }
    }

    private fun writeDouble(parcel: Parcel, value: Double?) {
        if (value == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(value) }
    }

    companion object CREATOR : Parcelable.Creator<MembershipPackage> {
        /**
         * The value is read only after a nonzero flag, mirroring writeInt and writeDouble above.
         */
        private fun Parcel.int(): Int? = if (readInt() == 0) null else readInt()
        private fun Parcel.double(): Double? = if (readInt() == 0) null else readDouble()
        /**
         * Booleans travel as ints, and any nonzero value reads back as true.
         */
        private fun Parcel.bool(): Boolean? = int()?.let { it != 0 }

        override fun createFromParcel(parcel: Parcel): MembershipPackage = with(parcel) {
            // Reads mirror writeToParcel field for field. Adding or moving a field means changing
            // both together.
            MembershipPackage(
                id = int(), name = readString(), payPriceValue = double(), paymentPrice = double(),
                originalPrice = double(), dayPrice = readString(), timeValue = int(), tag = readString(),
                content = readString(), buttonMark = readString(), isAutoRenew = bool(),
                isClockPack = bool(), packageType = int(), checkInDay = int(), expiryDay = int(),
                renewFirstDeductDay = int(), renewDayTypeValue = int(), renewAmountOfMonth = double(),
                defaultChoose = bool(), select = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MembershipPackage?> = arrayOfNulls(size)
    }
}
