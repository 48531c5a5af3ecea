/*
 * Reports which items of a RecyclerView are on screen once scrolling stops. attachRecyclerView
 * stores the view and callbacks and registers a scroll listener, and each idle state runs
 * checkExposure. checkExposure turns the layout manager's visible range into positions and passes
 * each one to dispatchItemExposure. That method either calls the per-item listener at once or
 * gathers positions across one pass and delivers two arrays when the last position arrives. Until
 * attachRecyclerView supplies a view, checkExposure returns without doing anything.
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils

/**
 * With requireHalfVisible false, every item is reported as not half visible. singleItemCallback
 * picks per-item reporting over batch arrays, and skipVisibilityCheck bypasses the isShown and
 * on-screen rectangle tests.
 */
class RecyclerViewExposeUtil(
    private val requireHalfVisible: Boolean = true,
    var singleItemCallback: Boolean = false,

    var skipVisibilityCheck: Boolean = false

) {
    private var recyclerView: RecyclerView? = null
    /**
     * The no-op defaults let dispatchItemExposure call the listeners safely before any are
     * attached.
     */
    private var onItemViewExposeListener:((Boolean, Int) -> Unit) = { _, _ -> }
    private var onItemViewExposeArrayListener: ((IntArray?, IntArray?) -> Unit) =
        { _, _ -> }

    /**
     * Takes the smallest first position and the largest last position over all spans. For example,
     * firsts [3,1] and lasts [7,9] give [1,9]. Both arrays need at least one element.
     */
    fun unionRange(firsts: IntArray, lasts: IntArray): IntArray {
        var first = firsts[0]
        var last = lasts[0]
        for (i in 1 until firsts.size) {
            if (first > firsts[i]) {
                first = firsts[i]
            }
        }
        for (i in 1 until lasts.size) {
            if (last < lasts[i]) {
                last = lasts[i]
            }
        }
        return intArrayOf(first, last)
    }

    fun getGridVisibleRange(layoutManager: GridLayoutManager): IntArray {
        return intArrayOf(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    fun getLinearVisibleRange(layoutManager: LinearLayoutManager): IntArray {
        return intArrayOf(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    fun getStaggeredVisibleRange(layoutManager: StaggeredGridLayoutManager): IntArray {
        // One slot per span, which the layout manager fills with that span's first or last visible
        // position.
        val firstArray = IntArray(layoutManager.spanCount)
        val lastArray = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstArray)
        layoutManager.findLastVisibleItemPositions(lastArray)
        return unionRange(firstArray, lastArray)

    }

    fun checkExposure() {
        // Logs the reasons and stops when there is no view, the view is not VISIBLE, or, unless
        // checks are skipped, it is not shown or has no area on screen.
        if (this.recyclerView == null ||
            this.recyclerView!!.visibility != View.VISIBLE ||
            (!skipVisibilityCheck && !this.recyclerView!!.isShown) ||
            (!skipVisibilityCheck && !this.recyclerView!!.getGlobalVisibleRect(Rect()))
        ) {
            LogUtils.d(
                "recycler曝光：${this.recyclerView == null},${this.recyclerView?.visibility != View.VISIBLE},${this.recyclerView?.isShown != true},${this.recyclerView?.getGlobalVisibleRect(Rect()) != true}"
            )
            return
        }

        try {
            // A layout manager of any other type leaves the range at [0,0] and the orientation at
            // -1, so neither half-visible test can pass.
            var visibleRange = IntArray(2);
            var orientation =-1
            val layoutManager = this.recyclerView!!.layoutManager
            // GridLayoutManager extends LinearLayoutManager, so its branch must stay ahead of the
            // linear one to be reached.
            when (layoutManager) {

                is GridLayoutManager -> {
                    visibleRange = getGridVisibleRange(layoutManager)
                    orientation = layoutManager.orientation
                }

                is LinearLayoutManager -> {
                    visibleRange = getLinearVisibleRange(layoutManager)
                    orientation = layoutManager.orientation
                }

                is StaggeredGridLayoutManager -> {
                    visibleRange = getStaggeredVisibleRange(layoutManager)
                    orientation = layoutManager.orientation
                }

                else -> {}
            }


            if (visibleRange.size < 2) {
                return
            }
            LogUtils.d("recycler曝光：${visibleRange[0]}---${visibleRange[1]}")
            val firstVisibleItem = visibleRange[0]
            val lastVisibleItem = visibleRange[1]
            // A range of [4,6] dispatches 4 with reset true, then 5, then 6 with isLast true. If
            // last is below first, nothing is dispatched.
            for (i in firstVisibleItem..lastVisibleItem) {
                val itemView = layoutManager!!.findViewByPosition(i)
                dispatchItemExposure(
                    itemView,
                    i,
                    orientation,
                    i == firstVisibleItem,
                    i == lastVisibleItem
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d(e.message)
        }

    }


    /**
     * These lists are batch-mode buffers that hold positions for the current pass only. They are
     * cleared on the first position and again after delivery.
     */
    private val exposedPositions = mutableListOf<Int>()
    private val visibleExposedPositions = mutableListOf<Int>()

    fun dispatchItemExposure(
        itemView: View?,
        position: Int,
        orientation: Int,
        reset: Boolean,
        isLast: Boolean
    ) {
        // Null, non-VISIBLE or unshown item views are skipped entirely and are reported to neither
        // listener.
        if (itemView != null && itemView.visibility == View.VISIBLE && (skipVisibilityCheck || itemView.isShown)) {
            if (skipVisibilityCheck || itemView.getGlobalVisibleRect(Rect())) {
                val rect = Rect()
                val globalVisibleRect = itemView.getGlobalVisibleRect(rect)
                val height = rect.height()
                val width = rect.width()
                // Only the scroll axis counts: in a vertical list, an item measured at 200 px with
                // 120 px on screen passes, because 120 > 100.
                val halfHeight =
                    orientation == LinearLayoutManager.VERTICAL && height > (itemView.measuredHeight / 2)
                val halfWidth =
                    orientation == LinearLayoutManager.HORIZONTAL && width > (itemView.measuredWidth / 2)
                val visibleFullCallbackResult =
                    globalVisibleRect && requireHalfVisible && (halfHeight || halfWidth)
                if (singleItemCallback) {
                    onItemViewExposeListener(
                        visibleFullCallbackResult,
                        position
                    )
                } else {
                    // reset marks the first position of a pass, which drops anything left over
                    // from an earlier pass.
                    if (reset) {
                        exposedPositions.clear()
                        visibleExposedPositions.clear()
                    }
                    if (visibleFullCallbackResult) {
                        visibleExposedPositions.add(position)
                    }
                    exposedPositions.add(position)
                    // Delivers the half-visible positions first and all dispatched positions
                    // second, then empties both buffers.
                    if (isLast) {
                        onItemViewExposeArrayListener(
                            visibleExposedPositions.toIntArray(),
                            exposedPositions.toIntArray()
                        )
                        exposedPositions.clear()
                        visibleExposedPositions.clear()
                    }
                }
            }
        }
    }


    /**
     * The listeners are replaced even when recyclerView is null, and the method then returns
     * early. Each call with a non-null view adds another scroll listener without removing earlier
     * ones, so checks run only when scrolling becomes idle.
     */
    fun attachRecyclerView(
        recyclerView: RecyclerView?,
        onItemViewExposeListener: ((Boolean, Int) -> Unit) = { _, _ -> },
        onItemViewExposeArrayListener: ((IntArray?, IntArray?) -> Unit) = { _, _ -> }
    ) {
        this.recyclerView = recyclerView
        this.onItemViewExposeListener = onItemViewExposeListener
        this.onItemViewExposeArrayListener = onItemViewExposeArrayListener
        if (recyclerView == null) return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkExposure()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }
        })
    }


}
