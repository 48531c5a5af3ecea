/*
 * Declares what a keyboard implementation supplies to the input method: setup through initData and
 * initView, showing, hiding and dismissing, switching among UI modes tracked by currentMode,
 * title, hint and input type, and teardown in onDestroy.
 */
package com.zendelia.miraclekeyboard.inputmethod.imedelegate

import android.os.Bundle
import android.view.View

import com.zendelia.miraclekeyboard.Application

interface ImeDelegate {

    fun initData()

    fun initView(): View

    fun showKeyboard()

    fun hideKeyboard()

    fun isKeyboardShown(): Boolean

    /**
     * 切换UI
     */
    fun switchUI(force: Boolean = false, mode: Int = 0, args: Bundle? = null)

    val application: Application?

    fun refreshView()

    /**
     * 关闭键盘
     */
    fun dismiss()

    fun onDestroy()
    fun setTitle(title: String?)
    fun setHint(hint: String?)
    fun setInputType(mode: Int)

    /**
     * 当前输入法模式
     */
    val currentMode: Int
}
