/*
 * Sends each touch from the draggable layout to the drag handler, together with the helper's
 * layout, window manager and layout params.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.view.MotionEvent
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import app.floatwindow2.DragHandler

/**
 * 拖拽监听
 */
class FloatTouchListener(private val dragHandler: DragHandler, private val helper: ViewHelper) :
    DraggableFrameLayout.OnFloatTouchListener {
    override fun onFloatTouch(event: MotionEvent?) {
        // Throws if the event or any of these helper fields is still null.
        dragHandler.onTouchEvent(helper.layout!!, event!!, helper.windowManager!!, helper.layoutParams!!)
    }
}
