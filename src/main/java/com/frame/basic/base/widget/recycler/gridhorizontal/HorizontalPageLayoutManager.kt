/*
 * Places each adapter position at a computed rectangle in one long horizontal strip of pages and
 * shows the part of the strip that offsetX points at. onLayoutChildren sizes the strip and clamps
 * the offset, scrollHorizontallyBy moves the offset, and both call fill to lay out the cells that
 * overlap the view. The PageDecorationLastJudge answers tell decorations which cells end a page, a
 * row or a column.
 */
package com.frame.basic.base.widget.recycler.gridhorizontal

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages of [rows] x [columns] cells, filled row by row, with the pages side by
 * side; the list scrolls horizontally one page width per page.
 */
class HorizontalPageLayoutManager(
    private val rows: Int,
    private val columns: Int,
) : RecyclerView.LayoutManager(), PageDecorationLastJudge {

    private val onePage = rows * columns
    /**
     * Horizontal scroll position in pixels from the start of the first page, kept within
     * 0..maxOffset.
     */
    private var offsetX = 0
    private var totalWidth = 0

    private val pageWidth get() = width - paddingLeft - paddingRight
    private val pageHeight get() = height - paddingTop - paddingBottom

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offsetX = 0
            totalWidth = 0
            return
        }
        if (state.isPreLayout) return
        // Rounds up. With 10 items in 2 x 4 pages there are 2 pages, so a 1080 px page gives a
        // 2160 px strip and a maxOffset of 1080.
        val pages = (itemCount + onePage - 1) / onePage
        totalWidth = pages * pageWidth
        // Clamping keeps the offset valid after items were removed or the width shrank.
        offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (offsetX + dx).coerceIn(0, maxOffset())
        // Returns what was actually moved, which is less than dx at either end, so RecyclerView
        // sees the edge.
        val consumed = target - offsetX
        offsetX = target
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        if (position !in 0 until itemCount) return
        // Jumps to the first column of the position's page, not to the item itself.
        offsetX = (position / onePage * pageWidth).coerceIn(0, maxOffset())
        requestLayout()
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offsetX

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = totalWidth

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = pageWidth

    fun pageOf(position: Int) = position / onePage

    private fun maxOffset() = (totalWidth - pageWidth).coerceAtLeast(0)

    private fun itemRect(position: Int): Rect {
        val cellWidth = pageWidth / columns
        val cellHeight = pageHeight / rows
        val page = position / onePage
        val index = position % onePage
        // Example with rows 2, columns 4 and pageWidth 1080: cellWidth is 270, and position 10 is
        // page 1, index 2. So left = 1080 + 540 = 1620 and top is 0.
        val left = page * pageWidth + index % columns * cellWidth
        val top = index / columns * cellHeight
        return Rect(left, top, left + cellWidth, top + cellHeight)
    }

    /** Lays out the cells that overlap the visible page area and recycles the rest. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val visible = Rect(offsetX, 0, offsetX + pageWidth, pageHeight)
        for (position in 0 until itemCount) {
            val rect = itemRect(position)
            if (!Rect.intersects(visible, rect)) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            // Counting the rest of the page as used makes measureChildWithMargins size the child
            // to its cell.
            val widthUsed = pageWidth - rect.width()
            val heightUsed = pageHeight - rect.height()
            measureChildWithMargins(view, widthUsed, heightUsed)
            layoutDecoratedWithMargins(
                view,
                paddingLeft + rect.left - offsetX, paddingTop + rect.top,
                paddingLeft + rect.right - offsetX, paddingTop + rect.bottom
            )
        }
        // Views scrapped above and not reused for a visible cell are recycled here.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    override fun isPageLast(position: Int) = (position + 1) % onePage == 0

    override fun isLastRow(position: Int) = position % onePage / columns == rows - 1

    override fun isLastColumn(position: Int) = (position + 1) % columns == 0
}
