/*
 * Gives item spacing to lists driven by a LinearLayoutManager and leaves the offsets untouched for
 * any other layout manager. The constructors pass both spacings through dpToPxInt and set the edge
 * flags. In a horizontal list, getItemOffsets splits the horizontal spacing in half between
 * neighbours. In a vertical list it gives full side insets and halved vertical gaps, and can leave
 * one chosen position with no offsets at all.
 */
package com.frame.basic.base.widget.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.frame.basic.base.ktx.dpToPxInt

class LinearLayoutDecoration : RecyclerView.ItemDecoration {

    private var includeEdge = false
    private var headerCount = 0 //列表头布局个数
    private var horizontalEdge = false
    private var fullSpanPosition = 0 //通栏顶部位置
    private var horizontalSpacing = 0
    private var verticalSpacing = 0

    constructor(horizontalSpacing: Int, verticalSpacing: Int, isIncludeEdge: Boolean) {
        includeEdge = isIncludeEdge
        this.horizontalSpacing = dpToPxInt(horizontalSpacing)
        this.verticalSpacing = dpToPxInt(verticalSpacing)
        headerCount = 0
    }

    constructor(
        horizontalSpacing: Int,
        verticalSpacing: Int,
        isIncludeEdge: Boolean,
        isIncludeHorizontalEdge: Boolean,
    ) {
        includeEdge = isIncludeEdge
        horizontalEdge = isIncludeHorizontalEdge
        this.horizontalSpacing = dpToPxInt(horizontalSpacing)
        this.verticalSpacing = dpToPxInt(verticalSpacing)
        headerCount = 0
    }

    constructor(
        horizontalSpacing: Int, verticalSpacing: Int, isIncludeEdge: Boolean,
        fullSpanPosition: Int,
    ) {
        includeEdge = isIncludeEdge
        this.fullSpanPosition = fullSpanPosition
        this.horizontalSpacing = dpToPxInt(horizontalSpacing)
        this.verticalSpacing = dpToPxInt(verticalSpacing)
        // Only this constructor sets headerCount to 1. That enables the zero-offset case for
        // fullSpanPosition and shifts which positions count as first and last in vertical lists.
        headerCount = 1
    }


    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            // Neighbours each take half, so a spacing of 16 px puts 8 + 8 = 16 between items.
            // horizontalEdge gives the full spacing to the outer side of position 0 and of the
            // last position. Position 0 is checked first, so a one-item list takes this branch.
            if (itemPosition == 0) {
                if (horizontalEdge) {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing / 2
                } else {
                    outRect.left = 0
                    outRect.right = horizontalSpacing / 2
                }
            } else if (itemPosition == state.itemCount - 1) {
                if (horizontalEdge) {
                    outRect.left = horizontalSpacing / 2
                    outRect.right = horizontalSpacing
                } else {
                    outRect.left = horizontalSpacing / 2
                    outRect.right = 0
                }
            } else {
                outRect.left = horizontalSpacing / 2
                outRect.right = horizontalSpacing / 2
            }
        } else {
            // Every vertical item except the full-width position gets the full horizontal spacing
            // on both sides, not half.
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing
            if (headerCount != 0 && fullSpanPosition == itemPosition) { //通栏布局
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            } else if (itemPosition - headerCount == 0) {
                if (includeEdge) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = 0
                }
                outRect.bottom = verticalSpacing / 2
            } else if (itemPosition - headerCount == state.itemCount - 1) {
                outRect.top = verticalSpacing / 2
                if (includeEdge) {
                    outRect.bottom = verticalSpacing
                } else {
                    outRect.bottom = 0
                }
            } else {
                outRect.top = verticalSpacing / 2
                outRect.bottom = verticalSpacing / 2
            }
        }
    }
}
