/*
 * Makes an editable, selectable text field that opens its own copy, cut, paste and select-all
 * popup on long press. Each constructor calls initPopupMenu, which inflates the menu and builds
 * one PopupWindow that later calls reuse. showMenu wires each menu item to the matching clipboard
 * method, and those methods act on the current selection inside runCatching, so failures are
 * dropped rather than thrown.
 */
package com.zendelia.miraclekeyboard.floatwindow.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.frame.basic.base.ktx.getScreenWidth
import com.zendelia.funlife.qjjp.R

import com.frame.basic.base.ktx.dpToPx

class CustomEditText : AppCompatEditText {
    private lateinit var inflater : LayoutInflater
    private var popupWindow: PopupWindow? = null
    private var menuView: View? = null

    constructor(context: Context) : super(context) {
        initPopupMenu()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPopupMenu()
    }

    constructor(context: Context, attrs: AttributeSet, i: Int) : super(context, attrs, i) {
        initPopupMenu()
    }

    private fun initPopupMenu(){
        inflater = LayoutInflater.from(context)
        menuView = inflater.inflate(R.layout.pop_menu_layout, null)
        val screenWidth = context.getScreenWidth()
        // The width is the screen width less context.dpToPx(150f); on a 1080-wide screen where
        // that call yields 450, the popup is 630 wide.
        val popWidth = screenWidth - context.dpToPx(150f)
        popupWindow = PopupWindow(menuView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.isOutsideTouchable = true
        // With clipping off, the popup may sit partly past the screen edges instead of being
        // pushed back inside.
        popupWindow?.isClippingEnabled = false
        setTextIsSelectable(true)
        // Returning false leaves the long click unconsumed, so the framework's own long-press
        // handling still runs after the popup opens.
        setOnLongClickListener {
            showMenu()
            false
        }
    }

     fun copyText(){
         runCatching {
             val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

             // With no selection both ends equal the cursor, so an empty clip is set.
             val clip = ClipData.newPlainText(null, text?.subSequence(selectionStart, selectionEnd))
             clipboard.setPrimaryClip(clip)

         }
    }


     fun cutText(){
         runCatching {
             // 获取ClipboardManager实例
             val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

             // 创建ClipData实例
             val clip = ClipData.newPlainText(null, text?.subSequence(selectionStart, selectionEnd))
             clipboard.setPrimaryClip(clip)
             // The delete runs only after the clip is set, so a failing clipboard call leaves the
             // text untouched.
             text?.delete(selectionStart, selectionEnd)
         }

    }


    fun dismissMenu(){
        popupWindow?.dismiss()
    }

    fun pasteText(){
          runCatching {
              // 获取ClipboardManager实例
              val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

              // 从剪贴板获取文本
              if (clipboard.hasPrimaryClip()) {
                  val clipData = clipboard.primaryClip
                  // Only the first clip item is used, and it is inserted at selectionStart without
                  // replacing selected text.
                  val clipText = clipData?.getItemAt(0)?.text

                  // 在光标处插入文本
                  text?.insert(selectionStart, clipText)
              }
          }
    }

    fun showMenu(){
        // Listeners are set again on every open; every item but select-all dismisses the popup
        // after acting.
        menuView?.findViewById<TextView>(R.id.menu_copy)?.setOnClickListener {
            copyText()
            popupWindow?.dismiss()
        }
        menuView?.findViewById<TextView>(R.id.menu_cut)?.setOnClickListener {
            cutText()
            popupWindow?.dismiss()
        }
        menuView?.findViewById<TextView>(R.id.menu_paste)?.setOnClickListener {
            pasteText()
            popupWindow?.dismiss()
        }
        menuView?.findViewById<TextView>(R.id.menu_select_all)?.setOnClickListener {
            setSelection(0, text?.length ?:0)
        }


        // Anchors the popup below this view, shifted 130 pixels left and 30 pixels down from its
        // bottom-left corner.
        popupWindow?.showAsDropDown(this,-130,30)
    }




}
