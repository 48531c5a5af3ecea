/*
 * Takes over a RecyclerView's fling and scroll-state callbacks and snaps its horizontal offset to
 * multiples of the page width. A fling or an idle scroll picks a target page, and scrollToPage
 * smooth-scrolls there. Once a scroll rests on a page boundary, the page index is stored in
 * currentPage and passed to the listener.
 */
package com.frame.basic.base.widget.recycler.gridhorizontal

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Makes a horizontally scrolling RecyclerView (e.g. with HorizontalPageLayoutManager) move one
 * page at a time: a fling turns the page, a slow drag settles on the nearest page, and the
 * listener hears the page index.
 */
class PagingScrollHelper {

    private var recyclerView: RecyclerView? = null
    private var listener: ((pageIndex: Int) -> Unit)? = null
    private var currentPage = 0

    /**
     * Read from the attached view each time, so it is 0 before layout or with no view.
     */
    private val pageWidth get() = recyclerView?.let { it.width - it.paddingLeft - it.paddingRight } ?: 0

    private val onFling = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            // Returning false leaves the fling to RecyclerView when there is no width to page by.
            if (pageWidth <= 0) return false
            val page = when {
                // A fling faster than 1000 px/s turns one page; slower flings settle on the
                // nearest page.
                velocityX > FLING_VELOCITY -> currentPage + 1
                velocityX < -FLING_VELOCITY -> currentPage - 1
                else -> nearestPage()
            }
            scrollToPage(page)
            return true
        }
    }

    private val onScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || pageWidth <= 0) return
            val page = nearestPage()
            val offset = recyclerView.computeHorizontalScrollOffset()
            // When the view is not yet on a page edge it snaps, and the listener fires once that
            // scroll comes to rest here.
            if (offset != page * pageWidth) {
                scrollToPage(page)
            } else if (page != currentPage) {
                currentPage = page
                listener?.invoke(page)
            }
        }
    }

    fun setUpRecycleView(recyclerView: RecyclerView) {
        // Detaches from the previous view first so it no longer snaps.
        this.recyclerView?.onFlingListener = null
        this.recyclerView?.removeOnScrollListener(onScroll)
        this.recyclerView = recyclerView
        recyclerView.onFlingListener = onFling
        recyclerView.addOnScrollListener(onScroll)
        updateLayoutManger()
    }

    fun setOnPageChangeListener(listener: (pageIndex: Int) -> Unit) {
        this.listener = listener
    }

    /** Takes up the RecyclerView's current layout manager and position after it was (re)set. */
    fun updateLayoutManger() {
        val view = recyclerView ?: return
        currentPage = if (pageWidth > 0) nearestPage() else 0
        // The page is read again after the next layout pass, when the width is known.
        view.post { if (pageWidth > 0) currentPage = nearestPage() }
    }

    fun scrollToPosition(position: Int) {
        val view = recyclerView ?: return
        view.scrollToPosition(position)
        val page = (view.layoutManager as? HorizontalPageLayoutManager)?.pageOf(position) ?: 0
        if (page != currentPage) {
            currentPage = page
            listener?.invoke(page)
        }
    }

    private fun nearestPage(): Int {
        val view = recyclerView ?: return 0
        // Callers check pageWidth > 0 first. For example, offset 1700 and width 1080 give 1.57,
        // which rounds to page 2.
        return (view.computeHorizontalScrollOffset().toFloat() / pageWidth).roundToInt()
    }

    private fun scrollToPage(page: Int) {
        val view = recyclerView ?: return
        val range = view.computeHorizontalScrollRange()
        // Page count rounded up, minus one: range 2160 and width 1080 give last page 1.
        val lastPage = ((range + pageWidth - 1) / pageWidth - 1).coerceAtLeast(0)
        val target = page.coerceIn(0, lastPage)
        val dx = target * pageWidth - view.computeHorizontalScrollOffset()
        if (abs(dx) > 0) view.smoothScrollBy(dx, 0)
        // With no movement no idle event follows, so the page change is reported here.
        if (target != currentPage && dx == 0) {
            currentPage = target
            listener?.invoke(target)
        }
    }

    private companion object {
        const val FLING_VELOCITY = 1000
    }
}
