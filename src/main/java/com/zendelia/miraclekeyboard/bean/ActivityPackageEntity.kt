/*
 * Holds a package entry; each type check compares the nullable type with one fixed code.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class ActivityPackageEntity(
    val member: Boolean?,
    val type: Int?,
    val activityPackage: VipPriceBean?,
    var scene:Int
){
    /**
     * A null type makes all four type checks return false.
     */
    fun defaultVip():Boolean{
        return type == 1
    }
    fun clockVip():Boolean{
        return type == 2
    }
    fun buyOneGetOneVip():Boolean{
        return type == 3
    }
    fun rightsVip():Boolean{
        return type == 4
    }

    fun primaryScene() = scene == 1
}
