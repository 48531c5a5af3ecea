// Stand-in for the Shanyan one-key sign-in SDK's callbacks (com.chuanglan.shanyan_sdk.listener).
package com.chuanglan.shanyan_sdk.listener

import android.content.Context
import android.view.View

fun interface GetPhoneInfoListener {
    fun onResult(code: Int, result: String)
}

fun interface OpenLoginAuthListener {
    fun onResult(code: Int, result: String)
}

fun interface OneKeyLoginListener {
    fun onResult(code: Int, result: String)
}

fun interface ActionListener {
    fun onAction(type: Int, code: Int, message: String)
}

fun interface ShanYanCustomInterface {
    fun onClick(context: Context, view: View)
}
