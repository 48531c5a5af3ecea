/*
 * Feeds a banner in which each page holds a nested grid of greeting styles. onCreateHolder builds
 * a page once, with item spacing, an ImeSayHiStyleAdapter and an exposure tracker that reports the
 * style ids that become visible. onBindView then fills that inner adapter with the page's
 * openingRemarks and forwards taps to the constructor callback. Bound holders are remembered by
 * page position, so callers can reach a page's grid through getHolderAt.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.RecyclerViewExposeUtil
import com.youth.banner.adapter.BannerAdapter

class ImeSayHiStyleBannerAdapter(
    list: MutableList<SayHiEntity>? = ArrayList(),
    private val onItemClickListener: (ChatStyleEntity, View) -> Unit
) : BannerAdapter<SayHiEntity, ImeSayHiStyleBannerAdapter.BannerViewHolder>(list) {
    /**
     * Keyed by banner position. Each bind overwrites the entry for its position, so the entry
     * holds the holder most recently bound there.
     */
    private val holders = SparseArray<BannerViewHolder>()

    /**
     * Returns null if no holder has been bound at that position yet.
     */
    fun getHolderAt(position: Int) = holders[position]

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.ime_sayhi_style_banner, parent, false)
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val holder = BannerViewHolder(view)
        holder.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(4.dpToPxInt(), 7.dpToPxInt())
        )
        val adapter = ImeSayHiStyleAdapter()
        holder.recyclerView.adapter = adapter
        // Report the style ids of the items that became visible
        holder.exposeUtil.attachRecyclerView(holder.recyclerView) { indexes, _ ->
            val ids =
                indexes?.map {
                    val entity = adapter.getItemOrNull(it)
                    entity?.styleIdPoint() ?: ""
                }

            if (!ids.isNullOrEmpty()) {
                StatisticsReporter.reportClick(
                    "keyboardStylePage",
                    "show",
                    mapOf("styleId" to ids.joinToString(","))
                )
            }
        }
        return holder
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: SayHiEntity?,
        position: Int,
        size: Int
    ) {
        holder?.apply {
            holders.put(position, this)
            val adapter = recyclerView.adapter
            if (adapter is ImeSayHiStyleAdapter) {
                adapter.setList(data?.openingRemarks?.toMutableList())
                // The listener is set again on every bind, replacing the previous one. The
                // constructor callback fires only when the tapped item is a ChatStyleEntity.
                adapter.setOnItemClickListener { adapter, view, i ->
                    val item = adapter.getItem(i)
                    if (item is ChatStyleEntity) onItemClickListener(item, view)
                }
            }
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvSayHiStyle)
        val exposeUtil = RecyclerViewExposeUtil()
    }
}
