/*
 * Hosts a floating window's content and hands its touch, layout and back-key events to listeners
 * set by the owner. Touch events seen while intercepting or handling are reported to the float
 * touch listener, and consumeTouch lets the owner take gestures away from child views. The expand
 * flag, set from outside, decides whether a touch outside the window counts as an outside click.
 */
package com.zendelia.miraclekeyboard.floatwindow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout

import util.onBackKeyDown

class DraggableFrameLayout : FrameLayout {

    private var expand = false
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var outsideClickListener: OnOutsideClickListener? = null
    private var dragged: Boolean = false
    private var layoutDone: Boolean = false
    private var layoutListener: OnLayoutListener? = null
    var consumeTouch: Boolean = false
    private var floatTouchListener: OnFloatTouchListener? = null
    fun isExpand():Boolean{
        return expand
    }

    /**
     * A null context throws at once through the !! assertion.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        this.floatTouchListener?.onFloatTouch(ev)
        // When consumeTouch is true the gesture is taken from the children and goes to
        // onTouchEvent, so the listener can see one event both here and there.
        return consumeTouch || super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The layout listener fires only on the first layout; a listener set after that is never
        // called.
        if (!layoutDone) {
            layoutDone = true
            layoutListener?.onLayoutDone()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (expand) {
            // ACTION_OUTSIDE arrives only for windows that watch outside touches, and is reported
            // only while expanded.
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                outsideClickListener?.onOutsideClick()
            }
        }
        floatTouchListener?.onFloatTouch(event)
        return consumeTouch || super.onTouchEvent(event)
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled before the input method sees it, and the event still goes on to
            // super so default handling continues.
            onBackKeyDown()
        }
        return super.dispatchKeyEventPreIme(event)
    }

    fun setDragged(dragged: Boolean) {
        this.dragged = dragged
    }

    fun setExpend(expend: Boolean) {
        expand = expend
    }

    fun setOnFloatTouchListener(listener: OnFloatTouchListener?) {
        floatTouchListener = listener
    }

    fun setOnLayoutListener(listener: OnLayoutListener?) {
        layoutListener = listener
    }

    fun setOnOutsideClickListener(listener: OnOutsideClickListener?) {
        outsideClickListener = listener
    }

    interface OnOutsideClickListener {
        fun onOutsideClick()
    }

    interface OnLayoutListener {
        fun onLayoutDone()
    }

    interface OnFloatTouchListener {
        fun onFloatTouch(event: MotionEvent?)
    }
}
