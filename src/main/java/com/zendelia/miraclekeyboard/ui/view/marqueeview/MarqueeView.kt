package com.zendelia.miraclekeyboard.ui.view.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.qjjp.R

/**
 * 跑马灯：一行行文字（dialog_marquee_item）在 [SmoothScrolLinearLayoutManager] 上慢速循环滚动。
 */
class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val items = mutableListOf<String>()

    private val manager = SmoothScrolLinearLayoutManager(context, 0f).apply { setSlowSpeed() }

    init {
        layoutManager = manager
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.dialog_marquee_item, parent, false)
                ) {}

            // The list repeats without end, so any position maps back onto the items.
            override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = items[position % items.size]
            }
        }
    }

    /** 设置文字并开始滚动 */
    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        adapter?.notifyDataSetChanged()
        if (items.isNotEmpty()) post { smoothScrollToPosition(Int.MAX_VALUE - 1) }
    }

}
