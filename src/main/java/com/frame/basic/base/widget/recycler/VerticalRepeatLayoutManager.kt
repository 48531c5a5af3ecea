/*
 * Lays out adapter items in one endless vertical column, with positions wrapping by itemCount and
 * every child placed at paddingLeft. Each scroll adds at most one view at the edge being
 * uncovered, then shifts all children and removes views that have left the padded area. A layout
 * pass runs as a zero-pixel vertical scroll. When nothing is attached, it builds a first column
 * from position 0.
 */
package com.frame.basic.base.widget.recycler

import android.graphics.PointF
import androidx.recyclerview.widget.RecyclerView

/**
 * 垂直方向无限循环布局管理器，仅可垂直滚动
 */
@Suppress("unused")
class VerticalRepeatLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (itemCount <= 0) return
        if (recycler == null || state == null) return
        if (state.isPreLayout) return

        // With no children left, the fill below rebuilds the column from position 0 at paddingTop.
        if (state.willRunPredictiveAnimations()) {
            removeAllViews()
        }

        scrollVerticallyBy(0, recycler, state)
    }

    /**
     * The direction is -1 on y when the target is before the first attached child's adapter
     * position, and +1 otherwise.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null

        val firstChild = getChildAt(0)!!
        val childPos = getPosition(firstChild)
        val direction = if (targetPosition < childPos) -1 else 1
        return PointF(0F, direction.toFloat())
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (recycler == null || state == null) return dy
        // The fill runs before the offset, so a new view is placed flush against the current edge
        // and then moves with the rest by -dy, which keeps it next to its neighbour. Recycling
        // runs afterwards and judges views at their final positions.
        fillChildren(recycler, dy > 0)
        offsetChildrenVertical(-dy)
        recycleChildren(dy > 0, recycler)

        return dy
    }

    /**
     * Applies the same fill and recycle steps, chosen by the sign of dx, with a horizontal offset;
     * canScrollHorizontally returns false.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (recycler == null || state == null) return dx
        fillChildren(recycler, dx > 0)
        offsetChildrenHorizontal(-dx)
        recycleChildren(dx > 0, recycler)

        return dx
    }

    /**
     * 依据指定滚动方向回收View
     */
    private fun recycleChildren(forward: Boolean, recycler: RecyclerView.Recycler) {
        if (childCount == 0) return

        // The count is read before any removal; indices past the shrunk list return null and are
        // skipped.
        val childLength = childCount
        // Forward removes views whose bottom is at or above paddingTop; backward removes views
        // whose top has reached height - paddingBottom.
        if (forward) {
            for (i in 0 until childLength) {
                val child = getChildAt(i) ?: continue
                if (child.bottom <= paddingTop) {
                    removeAndRecycleView(child, recycler)
                }
            }
        } else {
            for (i in 0 until childLength) {
                val child = getChildAt(i) ?: continue
                if (child.top >= height - paddingBottom) {
                    removeAndRecycleView(child, recycler)
                }
            }
        }
    }

    /**
     * 初始化填充Item
     */
    private fun layoutInitialChildren(recycler: RecyclerView.Recycler) {
        // Scrapping first lets getViewForPosition below return the same views.
        detachAndScrapAttachedViews(recycler)

        var top = paddingTop

        var i = 0
        // Items 0, 1, 2 and on are stacked downward from paddingTop; for example, height 1920, no
        // padding and rows 600 tall give tops at 0, 600, 1200 and 1800, and then the loop stops.
        while (i < itemCount) {
            if (top >= height - paddingTop) break
            // 复用View
            val child = recycler.getViewForPosition(i % itemCount)
            // 添加View
            addView(child)
            // 测量View
            measureChildWithMargins(child, 0, 0)
            // 获取View宽高
            val childWidth = getDecoratedMeasuredWidth(child)
            val childHeight = getDecoratedMeasuredHeight(child)
            // 布局
            val l = paddingLeft
            val r = l + childWidth
            val b = top + childHeight
            layoutDecorated(child, l, top, r, b)
            // 累加底部坐标
            top += childHeight
            i++
        }
    }

    /**
     * 依据指定滚动方向填充
     */
    private fun fillChildren(recycler: RecyclerView.Recycler, forward: Boolean) {
        if (childCount == 0) {
            layoutInitialChildren(recycler)
            return
        }
        if (itemCount == 0) return

        if (forward) {
            val lastChild = getChildAt(childCount - 1)!!
            var position = getPosition(lastChild)
            // This is a single check, not a loop, so each call adds at most one view at this end.
            if (lastChild.bottom < (height - paddingBottom)) {
                position += 1
                val child = recycler.getViewForPosition(position % itemCount)
                addView(child)
                measureChildWithMargins(child, 0, 0)

                val l = paddingLeft
                val t = lastChild.bottom
                val r = l + getDecoratedMeasuredWidth(child)
                val b = t + getDecoratedMeasuredHeight(child)
                layoutDecorated(child, l, t, r, b)
            }
        } else {
            val firstChild = getChildAt(0)!!
            var position = getPosition(firstChild)
            if (firstChild.top > paddingTop) {
                // Stepping back from position 0 wraps to itemCount - 1.
                position = if (position == 0) {
                    itemCount - 1
                } else {
                    (position - 1) % itemCount
                }
                val child = recycler.getViewForPosition(position)
                // Adding at index 0 keeps the children ordered top to bottom, which getChildAt(0)
                // relies on.
                addView(child, 0)
                measureChildWithMargins(child, 0, 0)

                val b = firstChild.top
                val t = b - getDecoratedMeasuredHeight(child)
                val l = paddingLeft
                val r = l + getDecoratedMeasuredWidth(child)
                layoutDecorated(child, l, t, r, b)
            }
        }
    }

    /**
     * Children span the parent's width and wrap their height by default.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

}
