/*
 * Lays out an endless horizontal row, with positions wrapping by itemCount, and shrinks each child
 * by its distance from a centre line. Each scroll shifts all children, fills gaps at the edges,
 * rescales every child and then recycles those outside the padding; a layout pass runs as a
 * zero-pixel scroll. The scale falls in a straight line from 1 at getCenterX to getMinScale at
 * getMaxStackOffset pixels away. A vertical translation then keeps each shrunk view aligned to the
 * side that getStackGravity names.
 */
package com.frame.basic.base.widget.recycler

import android.graphics.PointF
import android.view.Gravity
import androidx.annotation.FloatRange
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
class StackLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (itemCount <= 0) return
        if (recycler == null || state == null) return
        if (state.isPreLayout) return

        // Removing all children makes the fill below rebuild the row from position 0 at
        // paddingLeft.
        if (state.willRunPredictiveAnimations()) {
            removeAllViews()
        }

        scrollHorizontallyBy(0, recycler, state)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
    }

    /**
     * The direction is -1 on x when the target is before the first attached child's adapter
     * position, and +1 otherwise.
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
        if (recycler == null || state == null) return dx
        offsetChildrenHorizontal(-dx)
        fillChildren(recycler, dx > 0)
        // Scaling runs after the fill so that new views are scaled too. Recycling comes after it
        // and reads only the layout left and right edges, which scaleX does not change.
        updateChildScales()
        recycleChildren(dx > 0, recycler)

        // Returning the whole dx means the scroll is always fully consumed, so the row never stops
        // at an end.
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
    private fun layoutInitialChildren(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)

        var left = paddingLeft

        var i = 0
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
    private fun fillChildren(recycler: RecyclerView.Recycler, forward: Boolean) {
        if (childCount == 0) {
            layoutInitialChildren(recycler)
            return
        }
        if (itemCount == 0) return

        if (forward) {
            var lastChild = getChildAt(childCount - 1)!!
            // The position is read once and grows with each added view, and is reduced modulo
            // itemCount only when the view is fetched; with 5 items, a last child at 4 gives
            // position 5, which fetches item 0.
            var position = getPosition(lastChild)
            while (lastChild.right < (width - paddingRight)) {
                position += 1
                val child = recycler.getViewForPosition(position % itemCount)
                addView(child)
                measureChildWithMargins(child, 0, 0)

                val l = lastChild.right
                val t = paddingTop
                val r = l + getDecoratedMeasuredWidth(child)
                val b = t + getDecoratedMeasuredHeight(child)
                layoutDecorated(child, l, t, r, b)
                // A zero-width view would not move the edge, so the loop stops instead of
                // repeating forever.
                if (r <= l) break
                lastChild = child
            }
        } else {
            var firstChild = getChildAt(0)!!
            var position = getPosition(firstChild)
            while (firstChild.left > paddingLeft) {
                // Stepping back from 0 wraps to itemCount - 1, for example 4 of 5 items.
                position = if (position == 0) {
                    itemCount - 1
                } else {
                    (position - 1) % itemCount
                }
                val child = recycler.getViewForPosition(position)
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

    /**
     * Update the changes in scale to all the child views of the RecyclerView.
     * 更新RecyclerView中所有item的缩放
     */
    fun updateChildScales() {
        if (childCount == 0) {
            return
        }
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val left = child.left
            // The scale comes from the child's layout left and width, which scale and translation
            // leave unchanged, so calling this again on the same layout gives the same values.
            val scale = computeChildScale(left, child.width)
            child.scaleX = scale
            child.scaleY = scale
            val translationY: Float
            // A view scales around its centre by default, so a shrunk view loses height * (1 -
            // scale) / 2 at both top and bottom. BOTTOM moves it down by that amount to keep its
            // bottom edge fixed, and TOP moves it up; for example, height 200 at scale 0.8 gives
            // +20 for BOTTOM.
            when (getStackGravity()) {
                Gravity.TOP -> { // 顶部对齐
                    translationY = (-child.height * (1 - scale) / 2.0f)
                }
                Gravity.BOTTOM -> { // 底部对齐
                    translationY = (child.height * (1 - scale) / 2.0f)
                }
                else -> {
                    translationY = 0F
                }
            }
            child.translationY = translationY
        }
    }


    fun computeChildScale(left: Int, width: Int): Float {
        // Either branch passes the absolute gap between the child's centre and getCenterX; a child
        // centred exactly on it keeps scale 1.
        val childCenterX = left + width / 2
        val parentCenterX: Int = getCenterX()
        val distance: Int
        return when {
            childCenterX > parentCenterX -> {
                distance = childCenterX - parentCenterX
                computeScaleForDistance(distance)
            }
            childCenterX < parentCenterX -> {
                distance = parentCenterX - childCenterX
                computeScaleForDistance(distance)
            }
            else -> 1f
        }
    }

    /**
     * Compute the scale for a child view from its distance to the center.
     */
    fun computeScaleForDistance(distance: Int): Float {
        val minScale = getMinScale()
        val maxStackOffset = getMaxStackOffset()
        // With width 1000 and centre 500, maxStackOffset is 500, so with minScale 0.6 a distance
        // of 250 gives 0.6 + 0.4 * (250 / 500) = 0.8.
        if (distance == 0) return 1F
        if (distance == maxStackOffset) return minScale
        val offset = maxStackOffset.toFloat()
        return minScale + (1 - minScale) * ((offset - distance) / offset)
    }

    /**
     * 最小缩放倍数
     */
    @Suppress("unused")
    @FloatRange(from = 0.1, to = 1.0)
    open fun getMinScale(): Float {
        return 0.6f
    }

    open fun getCenterX(): Int {
        return this.width / 2
    }

    /**
     * 堆叠对齐方式
     */
    open fun getStackGravity(): Int {
        return Gravity.BOTTOM
    }

    fun getMaxStackOffset(): Int {
        // For width 1000, a centre at 300 gives width - centre = 700, a centre at 700 gives 500,
        // and a centre at 500 gives 500.
        val centerXTofull = this.width / 2 //整个宽度的一半
        val centerX = getCenterX()
        return if (centerX > centerXTofull) {
            centerXTofull
        } else if (centerX < centerXTofull) {
            this.width - centerX
        } else {
            centerX
        }
    }

}
