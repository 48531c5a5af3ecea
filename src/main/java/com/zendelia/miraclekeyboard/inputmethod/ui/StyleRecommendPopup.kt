/*
 * Presents a list of recommended chat styles plus close, other and use buttons inside a
 * screen-wide popup. The constructor inflates the layout, wires the buttons, fills a RecyclerView
 * from data through a lazily built adapter, and reports one exposure. Every click, on a button or
 * a style item, reports to the same page with its own extendParam2 code (item 0, other 1, close 2,
 * use 3) and then dismisses. An item click also hands the style and its position to clickStyle,
 * and the use button calls send.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.widget.recycler.GridSpaceItemDecoration
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.adapter.ImeStyleTipsAdapter

/**
 * 风格推荐
 */
class StyleRecommendPopup(
    context: Context,
    height: Int = 0,
    data: List<ChatStyleEntity> = mutableListOf(),
    foregroundValue: Int,
    send: () -> Unit = {},
    private val clickStyle: (ChatStyleEntity, position: Int) -> Unit = { _, _ -> }
) : PopupWindow(context) {
    private val pageName: String = "recommendPopupGuide"

    // Built on first access, which happens in init when the RecyclerView is given its adapter. The
    // listener skips any position with no item, so in that case nothing is reported, called or
    // dismissed.
    private val styleAdapter: ImeStyleTipsAdapter by lazy {
        ImeStyleTipsAdapter().apply {
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.let {
                    StatisticsReporter.reportClick(
                        pageName,
                        mapOf("extendParam4" to foregroundValue, "extendParam2" to 0, "extendParam3" to it.id)
                    )
                    clickStyle(it, position)
                    dismiss()
                }

            }
        }
    }

    init {
        val contentView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.popup_send_tips, null)
        setContentView(contentView)

        contentView.findViewById<View>(R.id.iv_close).setOnDebouncedClick {
            StatisticsReporter.reportClick(
                pageName,
                mapOf("extendParam4" to foregroundValue, "extendParam2" to 2)
            )
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_copy_other).setOnDebouncedClick {
            StatisticsReporter.reportClick(
                pageName,
                mapOf("extendParam4" to foregroundValue, "extendParam2" to 1)
            )
            dismiss()
        }
        // With the default height of 0, this passes -1, the value of MATCH_PARENT.
        setHeight(height - 1)
        //内容，高度，宽度
        width = ScreenUtils.getScreenWidth()
        setBackgroundDrawable(ColorDrawable(0))
        setOutsideTouchable(false)
        // Consume clicks on the backdrop
        contentView.findViewById<View>(R.id.root_view).setOnDebouncedClick {

        }
        contentView.findViewById<RecyclerView>(R.id.rvStyle).apply {
            adapter = styleAdapter
            addItemDecoration(
                GridSpaceItemDecoration(
                    dpToPxInt(7),
                    dpToPxInt(6)
                )
            )
        }.also {
            // Copies data into a new mutable list, so later changes to the caller's list do not
            // reach the adapter.
            styleAdapter.setList(data.toMutableList())
        }

        contentView.findViewById<View>(R.id.tv_copy_use).setOnDebouncedClick {
            StatisticsReporter.reportClick(
                pageName,
                mapOf("extendParam4" to foregroundValue, "extendParam2" to 3)
            )
            send()
            dismiss()
        }
        isClippingEnabled = false
        StatisticsReporter.reportExposure(
            pageName,
            mapOf("extendParam4" to foregroundValue)
        )
    }
}
