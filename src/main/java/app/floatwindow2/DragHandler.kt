/*
 * Moves a floating window under a finger drag by rewriting the x and y of its
 * WindowManager.LayoutParams. ACTION_DOWN resets the drag flag, stores the raw touch point and
 * recomputes the allowed range from the current screen and view sizes. Each ACTION_MOVE checks
 * that range, waits for a start threshold, then applies the clamped delta through
 * updateViewLayout. The bounds, last point and flag persist between events, so a move relies on a
 * preceding down.
 */
package app.floatwindow2

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.getScreenHeight
import com.frame.basic.base.ktx.getScreenWidth
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DragHandler(val context: Context) {

    /**
     * Set in init to minus the status bar height; it serves as the base for minY, not for x.
     */
    val leftBound: Int
    // Read at each use, so a rotation since the handler was made gives the new size.
    val rightBound: Int get() = context.getScreenWidth()
    val screenHeightLimit: Int get() = ScreenUtils.getAppScreenHeight()
    private var screenWidth = 0
    private var screenHeight = 0

    private var minX = 0
    private var minY = 0
    private var maxX = 0
    private var maxY = 0

    private var lastRawX = 0f
    private var lastRawY = 0f
    private val location = IntArray(2)
    private var statusBarOffset = 0
    private var bottomBound = 0
    private var dragging = false
    /**
     * Lower limit for x through minX, which takes it as at least 0.
     */
    var topMargin = 0
        private set
    private var insetAware = true

    init {
        leftBound = -BarUtils.getStatusBarHeight()
    }

    private fun updateBounds(view: View, params: WindowManager.LayoutParams) {
        screenWidth = context.getScreenWidth()
        screenHeight = context.getScreenHeight()

        view.getLocationOnScreen(location)
        // When the view's screen top lies below params.y, that offset is taken as the status bar
        // height and subtracted from the bottom bound; it also limits how far y may go negative.
        statusBarOffset = if (location[1] > params.y) getViewInset(view) else 0
        bottomBound = screenHeight - view.height - statusBarOffset

        minX = max(0, topMargin)
        // Example: a screen 1080 wide and a view 200 wide give maxX 880, so the right edge stays
        // on screen.
        maxX = min(screenWidth, rightBound) - view.width
        minY = if (insetAware) {
            leftBound - getViewInset(view)
        } else {
            leftBound
        }
        // maxY is the smaller of the offset-adjusted bottom and the app screen height less the
        // view height.
        maxY = if (insetAware) {
            min(
                bottomBound,
                screenHeightLimit - getViewInset(view) - view.height
            )
        } else {
            min(bottomBound, screenHeightLimit - view.height)
        }
    }

    /**
     * Ignores view and returns the status bar height.
     */
    private fun getViewInset(view: View): Int = BarUtils.getStatusBarHeight()

    fun onTouchEvent(
        view: DraggableFrameLayout,
        event: MotionEvent,
        windowManager: WindowManager,
        params: WindowManager.LayoutParams
    ) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                view.setDragged(false)
                lastRawX = event.rawX
                lastRawY = event.rawY
                updateBounds(view, params)
            }

            MotionEvent.ACTION_MOVE -> {
                // Touches outside the window's allowed area are dropped without updating lastRawX
                // or lastRawY.
                if (event.rawX < minX ||
                    event.rawX > maxX + view.width ||
                    event.rawY < minY ||
                    event.rawY > maxY + view.height
                ) {
                    return
                }

                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY

                // Before dragging starts, lastRawX and lastRawY stay at the down point, so deltas
                // accumulate; a drag needs more than 9 px of travel, since 81 is 9 squared.
                if (!dragging && deltaX * deltaX + deltaY * deltaY < 81f) {
                    return
                }
                // An expanded view never starts a drag on a mostly horizontal gesture; a collapsed
                // one needs more than 10 px on at least one axis.
                if (!dragging && view.isExpand() && abs(deltaX) > abs(deltaY)) {
                    return
                }
                if (!dragging && !view.isExpand() && abs(deltaX) <= 10f && abs(deltaY) <= 10f) {
                    return
                }

                dragging = true
                view.setDragged(true)

                // toInt truncates toward zero while lastRaw takes the full float, so the
                // fractional part of each movement is lost.
                var nextX = params.x + deltaX.toInt()
                var nextY = params.y + deltaY.toInt()
                if (nextX < minX) {
                    nextX = minX
                } else if (nextX > maxX) {
                    nextX = maxX
                }

                // minY is checked first. Example with a 60 px status bar and insetAware: minY is
                // -120, and nextY -80 becomes -60 when statusBarOffset is 60, or 0 when it is 0.
                nextY = when {
                    nextY < minY -> minY
                    nextY < 0 -> {
                        if (insetAware) {
                            if (nextY < -statusBarOffset) -statusBarOffset else nextY
                        } else {
                            // Without inset handling the window snaps to the top edge
                            0
                        }
                    }

                    nextY > maxY -> maxY
                    else -> nextY
                }

                params.x = nextX
                params.y = nextY
                windowManager.updateViewLayout(view, params)
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
        }
    }
}
