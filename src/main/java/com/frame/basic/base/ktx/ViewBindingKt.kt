package com.frame.basic.base.ktx

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 对Activity的起用ViewBind的工具类
 * ViewGroup
 */
inline fun <reified VB : ViewBinding> inflateActivityBinding(
    resId: Int, activity: Activity, root: ViewGroup? = null, attachToRoot: Boolean = false
): VB =
    VB::class.java.getMethod("bind", View::class.java).invoke(
        null, activity.layoutInflater.inflate(
            resId, root, attachToRoot
        )
    ) as VB

/**
 * 对 LayoutInflater  的扩展起用ViewBind的工具类
 * ViewGroup
 *
 */
inline fun <reified VB : ViewBinding> inflateLayoutInflaterBinding(
    resId: Int, layoutInflater: LayoutInflater, root: ViewGroup? = null, attachToRoot: Boolean = false
): VB =
    VB::class.java.getMethod("bind", View::class.java).invoke(
        null, layoutInflater.inflate(
            resId, root, attachToRoot
        )
    ) as VB

/**  Fragment 的扩展起用ViewBind的工具类
 *
 * */

inline fun <reified VB : ViewBinding> inflateFragmentBinding(
    resId: Int, fragment: Fragment, root: ViewGroup? = null, attachToRoot: Boolean = false
): VB =
    VB::class.java.getMethod("bind", View::class.java).invoke(
        null, fragment.layoutInflater.inflate(
            resId, root, attachToRoot
        )
    ) as VB
