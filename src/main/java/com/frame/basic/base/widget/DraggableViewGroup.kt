/*
 * Lets the user drag the first child inside the padded area and, on release, animates it to the
 * left or right edge, whichever its centre is nearer, keeping its vertical position. Touches that
 * land inside that child go to a ViewDragHelper, and all other touches fall through to
 * FrameLayout. The clamp callbacks save the last position in left and top, which onViewReleased
 * reads. computeScroll advances the settle animation frame by frame.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.MotionEventCompat
import androidx.customview.widget.ViewDragHelper

class DraggableViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var top = 0
    private var left = 0
    private var dragHelper: ViewDragHelper? = null

    init {
        //创建ViewDragHelper。
        //第二个参数是一个sensitivity的概念，类似移动的灵敏度，1.0f为原版灵敏。
        dragHelper = ViewDragHelper.create(this, 1.0f,
            object : ViewDragHelper.Callback() {
                // Any child may be captured, but touches only reach the helper when they land
                // inside the first child.
                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    return true
                }


                override fun clampViewPositionHorizontal(
                    child: View, proposedLeft: Int, dx: Int,
                ): Int {
                    val paddingLeft = paddingLeft
                    val rightBound = width - child.width - paddingRight
                    // The clamped value is also saved in left, which onViewReleased uses to pick a
                    // side.
                    left = proposedLeft.coerceAtLeast(paddingLeft).coerceAtMost(rightBound)
                    return left
                }

                override fun clampViewPositionVertical(
                    child: View, proposedTop: Int, dy: Int,
                ): Int {
                    val paddingTop = paddingTop
                    val bottomBound = height - child.height - paddingBottom
                    // Saved in top so that the release keeps the height at which the child was
                    // dropped.
                    top = proposedTop.coerceAtLeast(paddingTop).coerceAtMost(bottomBound)
                    return top
                }

                // A positive range lets the helper count horizontal motion past the touch slop as
                // a drag.
                override fun getViewHorizontalDragRange(child: View): Int {
                    return measuredWidth - child.measuredWidth
                }

                override fun getViewVerticalDragRange(child: View): Int {
                    return measuredHeight - child.measuredHeight
                }

                override fun onViewReleased(
                    releasedChild: View, xVelocity: Float, yVelocity: Float,
                ) {
                    super.onViewReleased(releasedChild, xVelocity, yVelocity)
                    //手指拿开后，吸附到左右边缘。
                    val childWidth = releasedChild.width
                    val halfWidth = width
                    val minLeft = paddingLeft

                    val rightBound =
                        width - releasedChild.width - paddingRight
                    // Compares the child's centre with the parent's centre. With a parent width of
                    // 1000 and a child width of 200, left 350 gives 450, which is less than 500,
                    // so the child snaps to paddingLeft. Left 450 gives 550, so it snaps to 800
                    // minus paddingRight.
                    if (childWidth / 2 + left < halfWidth / 2) {
                        dragHelper?.settleCapturedViewAt(minLeft, top)
                    } else {
                        dragHelper?.settleCapturedViewAt(rightBound, top)
                    }
                    invalidate()
                }
            })

    }


    override fun computeScroll() {
        super.computeScroll()
        //继续移动动画
        if (dragHelper != null) {
            // continueSettling returns true while the view is still moving, so invalidating again
            // keeps this running each frame until the animation ends.
            if (dragHelper!!.continueSettling(true)) {
                this.invalidate()
            }
        }
    }

    fun isPointInRect(
        x: Float, y: Float, left: Float, right: Float,
        top: Float, bottom: Float,
    ): Boolean {
        return x > left && x < right && y > top && y < bottom
    }


    fun isPointInView(x: Float, y: Float, view: View): Boolean {
        return isPointInRect(
            x, y, view.x, view.x + view.width, view.y,
            view.y + view.height
        )
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        // Only the child at index 0 is hit-tested, so the group needs at least one child.
        val child = getChildAt(0)
        if (isPointInView(x, y, child)) {
            // On release or cancel the drag is dropped and nothing is intercepted, so a tap still
            // reaches the child.
            if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP || MotionEventCompat.getActionMasked(
                    ev
                ) == MotionEvent.ACTION_CANCEL
            ) {
                dragHelper?.cancel()
                return false
            }
            // Returns true once the helper detects a drag, which takes the rest of the gesture
            // away from the child.
            return dragHelper?.shouldInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val child = getChildAt(0)
        if (isPointInView(x, y, child)) {
            dragHelper?.processTouchEvent(event)
            // Returning true keeps the later events of this gesture coming here.
            return true
        }
        return super.onTouchEvent(event)
    }


}
