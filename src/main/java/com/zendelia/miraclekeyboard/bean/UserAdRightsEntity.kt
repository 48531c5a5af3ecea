/*
 * Holds a user's remaining usage and ad-viewing counts; helpers read null counts as zero.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class UserAdRightsEntity(
    val surplusExperienceCount :Int?,//剩余体验次数
    val surplusChatCount:Int?,//剩余聊天次数

    val viewChatCount: Int?,// 每个权益可增加次数
    val surplusView: Int?,// 剩余权益数量
    val viewTodayMaxCount :Int? ,//每日可观看最大广告次数
    val viewTodayViewCount:Int?,//当日观看次数


    val watchResult:Boolean?=false,
){
    /**
     * 是否可以观看
     */
    fun canWatch():Boolean{
        // Elvis binds tighter than !=, so null reads as 0, giving false.
        return surplusView?:0!=0
    }


    /**
     * 剩余次数
     */
    fun count():Int{
        val count = (surplusExperienceCount?:0)+ (surplusChatCount?:0)

        return count
    }

    /**
     * 剩余权益可获得的次数
     */
    fun freeAnswerCount():Int{
        // For example, 3 per right with 2 rights left gives 6.
        return (viewChatCount?:0)*(surplusView?:0)
    }

     fun canWatchNum():String{
        // For example, 2 watched of 5 gives "2/5".
        return "$viewTodayViewCount/$viewTodayMaxCount"
    }


}
