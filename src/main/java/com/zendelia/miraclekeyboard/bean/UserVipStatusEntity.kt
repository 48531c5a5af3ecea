/*
 * Holds the user's membership and trial-reply state and builds display strings from it. The text
 * helpers choose their wording through normalUser and vipCanNotUse.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
 data class UserVipStatusEntity(
    val member: Boolean?,//是否是会员
    val experienceVipCount: Int?,//体验回复总次数
    val experienceBalanceCount: Int?,//体验回复剩余次数
    val userVipStatus: String?,//会员状态 0 未开通 1:普通会员 2:超级会员
    val vipExpireTime: String?,//会员到期时间
    val membershipName: String?,//会员名称
    val chatTotalCount: Int?,//总聊天次数
    val chatUseCount: Int?,//当前针对的人使用次数
    val intimateProgress: Int?,//亲密度进度,百分比
    val account:String? = "",
    val birthday:String? = "",
    val headImg:String? = "",
    val mobileNo:String? = "",
    val sex:Int? = 0,
    val userId:Long? = 0,
    val userName:String? = "",
){
     fun normalUser() = member == false && userVipStatus == "0"

     /**
      * A non-member whose status is anything other than "0", including null, is treated as an
      * expired member here.
      */
     fun vipCanNotUse() = member == false && userVipStatus != "0"

     fun superVip() = userVipStatus == "2"

     fun isVip() = member == true

     fun buttonText() = if(normalUser()) "立即开通" else if(vipCanNotUse()) "续费会员" else ""

     fun overExperienceCount() = experienceBalanceCount != null && experienceBalanceCount == 0
     /**
      * Remaining replies are chatTotalCount minus chatUseCount, with null counted as 0. For
      * example, 3 and 1 give 剩余2/3次体验回复, and the "/3" is fixed text.
      */
     fun vipTopText() = if(normalUser()) "剩余${(chatTotalCount ?:0) - (chatUseCount ?:0)}/3次体验回复" else if(vipCanNotUse()) "你的${membershipName ?:""}已到期" else ""
     fun vipBottomText() = if(normalUser()) "开通会员解锁无限使用权益" else if(vipCanNotUse()) "已到期" else ""
     fun progress() = "${intimateProgress}%"


}
