/*
 * Pages a list of membership-package groups through a banner, one group per page. Each page holds
 * a RecyclerView, created once with spacing decoration and a FloatWindowVipAdapter. A bind only
 * swaps that adapter's data and click listener. A tap on a package goes through dispatchItemClick,
 * which forwards every page, the tapped package, the inner adapter, this banner and the tapped
 * position to the optional listener.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * Arguments in order: every page's data, the tapped package, the page's inner adapter, this banner
 * adapter, and the position inside that page.
 */
typealias VipBannerItemClickListener = (List<List<MembershipPackage>>, MembershipPackage, FloatWindowVipAdapter, FloatWindowVipBannerAdapter, Int) -> Unit

class FloatWindowVipBannerAdapter(
    mDatas: List<List<MembershipPackage>>? = ArrayList(),
    private val itemClickListener: VipBannerItemClickListener? = null
) : BannerAdapter<List<MembershipPackage>, FloatWindowVipBannerAdapter.BannerViewHolder>(mDatas) {

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Decoration and adapter are attached here, so recycled holders do not stack duplicate
     * decorations on rebind.
     */
    override fun onCreateHolder(group: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(group?.context).inflate(R.layout.float_vip_banner, group, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = BannerViewHolder(view)

        val space = BannerUtils.dp2px(10f)
        holder.recyclerView.addItemDecoration(GridSpaceItemDecoration(space, space))
        holder.recyclerView.adapter = FloatWindowVipAdapter()
        return holder
    }

    override fun onBindView(holder: BannerViewHolder?, data: List<MembershipPackage>?, position: Int, size: Int) {
        // If the holder or its inner adapter is missing, the bind returns without touching the
        // page.
        val adapter = (holder?.recyclerView?.adapter as? FloatWindowVipAdapter)?.run {
            this
        } ?: return
        // toMutableList gives the inner adapter its own list, so edits there do not change the
        // banner's page list.
        adapter.setNewInstance(data?.toMutableList())
        // The listener is replaced on every bind, so it always refers to the adapter currently
        // shown for that page.
        adapter.setOnItemClickListener { a, v, p ->
            dispatchItemClick(this, adapter, a, v, p)
        }
    }

    companion object Companion {
        private fun dispatchItemClick(
            banner: FloatWindowVipBannerAdapter,
            vipAdapter: RecyclerView.Adapter<*>,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Taps whose item is not a MembershipPackage are ignored, and nothing fires when no
            // listener was given.
            val data = adapter.getItem(position)
            if(data is MembershipPackage){
                banner.itemClickListener ?. invoke(banner.mDatas, data, vipAdapter as FloatWindowVipAdapter, banner, position)
            }
        }
    }
}
