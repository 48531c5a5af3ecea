/*
 * Acts as a banner indicator that draws page titles as a clickable tab list in a RecyclerView.
 * Banner page callbacks update the IndicatorConfig position and call selectTab. A tab click passes
 * its index to onTableClick and then selects it. selectTab sets each item's selected flag and
 * rebinds the rows, and TabAdapter.convert styles every row from that flag. setTitles must supply
 * the data before any selection shows.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.dpToPxInt
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.TabLayoutBinding
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.Indicator
import model.TabItem

class TabIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Indicator {
    private var indicatorConfig: IndicatorConfig? = IndicatorConfig()
    var onTableClick: ((Int) -> Unit)? = null
    var onPageSelected: ((Int) -> Unit)? = null

    /**
     * The field starts non-null, but a fresh config is still returned if it ever becomes null.
     */
    override fun getIndicatorConfig() = indicatorConfig ?: IndicatorConfig()
    override fun getIndicatorView() = this

    val binding: TabLayoutBinding

    init {
        binding = TabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageChanged(count: Int, position: Int) {
        indicatorConfig?.setIndicatorSize(count)
        indicatorConfig?.setCurrentPosition(position)
        selectTab(position)
        LogUtils.e("tabindicator onPageChanged")
    }

    override fun onPageSelected(position: Int) {
        indicatorConfig?.setCurrentPosition(position)
        selectTab(position)
        onPageSelected?.invoke(position)
        LogUtils.e("tabindicator onPageSelected $position")
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Only the item at position ends up selected; an out-of-range index leaves none selected.
     * Example: three tabs and position 1 give false, true, false. Rebinding every row clears the
     * old highlight.
     */
    fun selectTab(position: Int) {
        adapter.data.forEachIndexed { index, t -> t.selected = index == position }
        binding.rv.scrollToPosition(position)
        adapter.notifyDataSetChanged()
    }

    fun setTitles(list: List<TabItem>?) {
        adapter.setNewInstance(list?.toMutableList())
    }

    private val adapter: TabAdapter by lazy {
        TabAdapter().apply {
            setOnItemClickListener { _, _, position ->
                onTableClick?.invoke(position)
                selectTab(position)
            }
        }
    }

    init {
        // This must run after the first init block, because binding is assigned there.
        binding.rv.adapter = adapter
    }

    class TabAdapter : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.ime_tab_item) {
        override fun convert(holder: BaseViewHolder, item: TabItem) {
            holder.getViewOrNull<LinearLayout>(R.id.sl)?.apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                // Only tabs after the first get a 24 dp start margin, so spacing falls between
                // tabs. The margin is set on every bind because rows are recycled.
                lp.marginStart = if (holder.absoluteAdapterPosition != 0) dpToPxInt(24) else 0
                layoutParams = lp
            }
            // A null selected counts as unselected. Background 0 removes the highlight from
            // recycled rows.
            holder.setText(R.id.text, item.title)
                .setTextColorRes(
                    R.id.text,
                    if (item.selected == true) R.color.color_02d39f else R.color.color_8c8c8c
                )
                .setBackgroundResource(
                    R.id.sl, if (item.selected == true) R.drawable.shape_ime_tab_select else 0
                )
        }
    }

}
