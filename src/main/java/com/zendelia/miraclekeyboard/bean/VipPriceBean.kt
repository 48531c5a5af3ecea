/*
 * Holds the membership price setup (packages, supported and default payment methods, whether
 * paying needs login, popup style) and passes it between Android components as a Parcelable. Every
 * payment check goes through payMethod, which splits the comma-separated payType into codes.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with each
 * nullable field carrying a presence flag, or every later field is read wrong.
 */
package com.zendelia.miraclekeyboard.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 会员套餐、支付方式、支付展示样式
 */
@Keep
data class VipPriceBean(
    val defaultPayment: Int? = 0,//默认支付方式（1：微信，2：支付宝）
    val id: Int? = 0, //版本id
    val membershipPackages: List<MembershipPackage>? = emptyList(),//会员版本、价格等
    val payType: String? = "", //支持的支付方式（1：微信，2：支付宝）多个用逗号隔开
    var withoutLoginPay: Boolean? = false,//支付前是否无需登录 true 不需要登录  false 需要
    val uiType: Int? = 0,//vip弹窗类型
) : Parcelable {




    /**
     * True only if a code from payMethod equals "1" exactly, so for payType "1,2" the list is
     * ["1","2"] and both methods are supported.
     */
    fun supportWxPay():Boolean{
        return payMethod().contains("1")
    }


    fun supportAliPay():Boolean{
        return payMethod().contains("2")
    }



    //默认微信支付
    fun defaultWxPay() : Boolean{
        // A null defaultPayment or any value other than 1 gives false.
        return defaultPayment !=null && defaultPayment == 1
    }

    //默认支付宝支付
    fun defaultAliPay() : Boolean{
        return defaultPayment !=null && defaultPayment == 2
    }


    /**
     * 获取支持的支付方式
     */
    fun payMethod(): List<String> {
        // The pieces are not trimmed, so "1, 2" yields ["1"," 2"] and " 2" does not match "2".
        val payTypeList: List<String> = if (payType?.contains(",") == true) {
            payType.split(",")
        } else {
            // A null payType becomes ["0"], which matches neither payment code.
            val defaultPay = payType ?: "0"
            listOf(defaultPay)
        }
        return payTypeList
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (defaultPayment==null) parcel.writeInt(0) else{parcel.writeInt(1);parcel.writeInt(defaultPayment) }
        if (id==null) parcel.writeInt(0) else{parcel.writeInt(1);parcel.writeInt(id) }
        // Writes the flag, then the count, then each package in turn; the reader uses that count
        // to know how many packages to rebuild.
        if (membershipPackages== null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(membershipPackages.size);membershipPackages.forEach { it.writeToParcel(parcel, flags) } }
        parcel.writeString(payType)
        // The Boolean goes out as 1 or 0 after its flag and is turned back by comparing with 0 on
        // read.
        if (withoutLoginPay==null) parcel.writeInt(0) else{parcel.writeInt(1);parcel.writeInt(if(withoutLoginPay!!) 1 else 0) }
        if (uiType==null) parcel.writeInt(0) else{parcel.writeInt(1);parcel.writeInt(uiType) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipPriceBean> {
        // 每个可空字段前有一个标记位：0 表示 null，否则随后是字段值
        override fun createFromParcel(parcel: Parcel): VipPriceBean {
            val defaultPayment = if (parcel.readInt() == 0) null else parcel.readInt()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val membershipPackages = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<MembershipPackage>(size)
                repeat(size) { list.add(MembershipPackage.CREATOR.createFromParcel(parcel)) }
                list
            }
            val payType = parcel.readString()
            val withoutLoginPay = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val uiType = if (parcel.readInt() == 0) null else parcel.readInt()
            return VipPriceBean(defaultPayment, id, membershipPackages, payType, withoutLoginPay, uiType)
        }

        override fun newArray(size: Int): Array<VipPriceBean?> {
            return arrayOfNulls(size)
        }
    }
}
