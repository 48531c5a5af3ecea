package com.frame.basic.base.widget.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid: [horizontalSpace] px between columns and [verticalSpace] px
 * between rows, none on the outer edges. Other layout managers count as one column.
 */
class GridSpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter position the offsets stay as given.
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Each cell gives up the same total width, so all columns stay equally wide.
        outRect.left = column * horizontalSpace / spanCount
        // E.g. horizontalSpace 30 and 3 columns give left/right of 0/20, 10/10 and 20/0; each cell
        // gives up 20.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        // Every row but the first gets the gap above it; this counts positions as rows only while
        // each item takes one span.
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }
}
