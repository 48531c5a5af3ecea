/*
 * Feeds a banner whose pages are fixed three-column grids of chat styles, with each page item
 * being one list of styles. onCreateHolder builds the grid with 11dp spacing, a non-scrolling grid
 * layout manager and a MainStyleAdapter created with the current showAll. onBindView loads the
 * page's list and routes taps to the optional callback. The callback receives all pages, the
 * tapped item, the inner adapter, this banner adapter and the item index.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MainStyleBannerAdapter(
    var showAll: Boolean = false,
    list: MutableList<List<ChatStyleEntity>>? = ArrayList(),
    private val onItemClickListener: (
        (
        data: List<List<ChatStyleEntity>>,
        item: ChatStyleEntity,
        adapter: MainStyleAdapter,
        holder: MainStyleBannerAdapter,
        position: Int
        ) -> Unit
    )? = null
) : BannerAdapter<List<ChatStyleEntity>, MainStyleBannerAdapter.BannerViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.main_style_banner, parent, false)
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val holder = BannerViewHolder(view)
        holder.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                BannerUtils.dp2px(11F),
                BannerUtils.dp2px(11F)
            )
        )
        // The !! throws if parent is null. This manager refuses vertical scrolling, so the page
        // grid never scrolls inside the banner.
        holder.recyclerView.layoutManager = NonScrollingGridLayoutManager(parent?.context!!, 3)
        holder.recyclerView.canScrollVertically(-1)
        val adapter = MainStyleAdapter(showAll)
        holder.recyclerView.adapter = adapter
        return holder
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: List<ChatStyleEntity>?,
        position: Int,
        size: Int
    ) {
        holder?.apply {
            val adapter = recyclerView.adapter
            if (adapter is MainStyleAdapter) {
                adapter.setList(data?.toMutableList())
                // i is the index within this page's list, not across the banner. mDatas is the
                // banner's full list of pages at the time of the tap.
                adapter.setOnItemClickListener { quickAdapter, view, i ->
                    val item = quickAdapter.getItem(i)
                    if (item is ChatStyleEntity) {
                        onItemClickListener?.invoke(
                            mDatas,
                            item,
                            adapter,
                            this@MainStyleBannerAdapter,
                            i
                        )
                    }
                }
            }
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    }

    /**
     * A grid layout manager that reports it cannot scroll vertically, so the inner RecyclerView
     * ignores vertical scroll gestures.
     */
    inner class NonScrollingGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean = false
    }
}
