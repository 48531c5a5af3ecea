/*
 * Lays out adapter items in one endless horizontal row, with positions wrapping by itemCount so
 * the last item is followed by item 0. Each scroll, including the zero-pixel one that
 * onLayoutChildren runs, first shifts the attached views. fillChildren then adds views at the edge
 * the content moved away from, and recycleChildren removes those wholly outside the padding. With
 * no views attached, fillChildren lays out a first row from position 0 instead. Every child takes
 * paddingTop as its top edge.
 */
package com.frame.basic.base.widget.recycler

import android.graphics.PointF
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
class HorizontalRepeatLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (itemCount <= 0) return
        if (recycler == null || state == null) return
        if (state.isPreLayout) return

        // Clearing every child here leaves the fill below with no children, so it rebuilds the row
        // from position 0 at paddingLeft.
        if (state.willRunPredictiveAnimations()) {
            removeAllViews()
        }

        // A zero-pixel scroll reuses the fill path. With no children it lays out the first row;
        // otherwise dx > 0 is false, so it may add views before the first child.
        scrollHorizontallyBy(0, recycler, state)
    }

    /**
     * A smooth scroller moves by -1 on x when the target is before the first attached child's
     * adapter position, and by +1 otherwise; for example, target 2 with a first child at 5 gives
     * (-1, 0).
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null

        val firstChild = getChildAt(0)!!
        val childPos = getPosition(firstChild)
        val direction = if (targetPosition < childPos) -1 else 1
        return PointF(direction.toFloat(), 0F)
    }

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        // Returning the whole dx claims the full scroll every time, so the row never reports an
        // end.
        if (recycler == null || state == null) return dx
        offsetChildrenHorizontal(-dx)
        // The offset runs before the fill so the whole step is covered, and recycling runs last,
        // so a view is dropped only once it has fully passed the padding edge.
        fillChildren(recycler, dx > 0)
        recycleChildren(dx > 0, recycler)

        return dx
    }

    override fun scrollVerticallyBy(
        dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        if (recycler == null || state == null) return dy
        fillChildren(recycler, dy > 0)
        offsetChildrenVertical(-dy)
        recycleChildren(dy > 0, recycler)

        return dy
    }

    /**
     * 依据指定滚动方向回收View
     */
    fun recycleChildren(forward: Boolean, recycler: RecyclerView.Recycler) {
        if (childCount == 0) return

        // The count is read once, before any removal; once the list shrinks, getChildAt returns
        // null for the higher indices, and those are skipped.
        val childLength = childCount
        // A forward scroll moves content left, so views whose right edge is at or before
        // paddingLeft are removed; a backward scroll removes views whose left edge has reached
        // width - paddingRight.
        if (forward) {
            for (i in 0 until childLength) {
                val child = getChildAt(i) ?: continue
                if (child.right <= paddingLeft) {
                    removeAndRecycleView(child, recycler)
                }
            }
        } else {
            for (i in 0 until childLength) {
                val child = getChildAt(i) ?: continue
                if (child.left >= width - paddingRight) {
                    removeAndRecycleView(child, recycler)
                }
            }
        }
    }

    /**
     * 初始化填充Item
     */
    fun layoutInitialChildren(recycler: RecyclerView.Recycler) {
        // Scrapping the attached views first lets getViewForPosition below hand the same views
        // back.
        detachAndScrapAttachedViews(recycler)

        var left = paddingLeft

        var i = 0
        // Items 0, 1, 2 and on are placed side by side from paddingLeft until the loop condition
        // stops it; for example, width 1080, no padding and items 400 wide give lefts at 0, 400
        // and 800.
        while (i < itemCount) {
            if (left >= width - paddingLeft) break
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
            val right = left + childWidth
            val top = paddingTop
            val bottom = top + childHeight
            layoutDecorated(child, left, top, right, bottom)

            // 累加左侧坐标
            left += childWidth
            i++
        }
    }

    /**
     * 依据指定滚动方向填充
     */
    fun fillChildren(recycler: RecyclerView.Recycler, forward: Boolean) {
        if (childCount == 0) {
            layoutInitialChildren(recycler)
            return
        }
        if (itemCount == 0) return

        if (forward) {
            // Each new view takes the last child's adapter position plus one, modulo itemCount;
            // with 5 items, position 4 is followed by 5 % 5 = 0.
            var lastChild = getChildAt(childCount - 1)!!
            // Views are added at the leading end until the padding edge is covered.
            while (lastChild.right < (width - paddingRight)) {
                var position = getPosition(lastChild)
                position += 1
                val child = recycler.getViewForPosition(position % itemCount)
                addView(child)
                measureChildWithMargins(child, 0, 0)

                val l = lastChild.right
                val t = paddingTop
                val r = l + getDecoratedMeasuredWidth(child)
                val b = t + getDecoratedMeasuredHeight(child)
                layoutDecorated(child, l, t, r, b)
                // A zero-width view would leave the edge where it was and the loop would never
                // end, so the loop stops here.
                if (r <= l) break
                lastChild = child
            }
        } else {
            var firstChild = getChildAt(0)!!
            while (firstChild.left > paddingLeft) {
                var position = getPosition(firstChild)
                // Stepping back from position 0 wraps to the last item; with itemCount 5 that is
                // 4.
                position = if (position == 0) {
                    itemCount - 1
                } else {
                    (position - 1) % itemCount
                }
                val child = recycler.getViewForPosition(position)
                // Adding at index 0 keeps the children in left-to-right order, which the next call
                // relies on when it reads getChildAt(0).
                addView(child, 0)
                measureChildWithMargins(child, 0, 0)

                val r = firstChild.left
                val t = paddingTop
                val l = r - getDecoratedMeasuredWidth(child)
                val b = t + getDecoratedMeasuredHeight(child)
                layoutDecorated(child, l, t, r, b)
                if (r <= l) break
                firstChild = child
            }
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

}
