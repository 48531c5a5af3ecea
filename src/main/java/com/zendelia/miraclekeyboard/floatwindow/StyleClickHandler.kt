/*
 * Handles a tap on a chat style: it filters the tap by loading state and input, reports it, then
 * updates the selection in both adapters, the helper and the view model.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.view.View
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleAdapter
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleBannerAdapter
import toast.ToastUtils

/**
 * 风格点击处理
 */
class StyleClickHandler(private val helper: ViewHelper) :
    (List<List<ChatStyleEntity>>?, ChatStyleEntity?, MainStyleAdapter, MainStyleBannerAdapter, Int) -> Unit {
    override fun invoke(
        data: List<List<ChatStyleEntity>>?,
        item: ChatStyleEntity?,
        adapter: MainStyleAdapter,
        banner: MainStyleBannerAdapter,
        position: Int
    ) {
        val loading = helper.binding?.layoutUse?.loading
        // Any loading visibility other than INVISIBLE, GONE included, ends the tap here. A missing
        // loading view does not stop it.
        if (loading != null && loading.visibility != View.INVISIBLE) {
            return
        }
        // The count rises before the empty-input check, so rejected taps are still counted.
        helper.clickCount += 1

        if (helper.binding?.layoutUse?.editText?.text?.length == 0) {
            ToastUtils.show("你还未粘贴或输入TA的消息")
            return
        }

        // For example, the third accepted tap by a non-VIP user reports extendParam1 = 1 and
        // extendParam2 = 3.
        StatisticsReporter.report(
            "floatingWindow",
            "styleClick", mapOf(
                "extendParam1" to if (!helper.isVip) 1 else 0,
                "extendParam2" to helper.clickCount
            )
        )

        // When busy, the click is still reported, but the selection change is skipped.
        if (helper.isBusy) return

        // Every style's flag is recomputed by id, which clears the previous selection in the same
        // pass.
        data?.forEach { section ->
            section.forEach { style ->
                style.select = style.id == item?.id
            }
        }
        banner.notifyDataSetChanged()
        adapter.notifyDataSetChanged()

        helper.selectStyle(item)

        helper.binding?.layoutUse?.tvSelectStyle?.text = item?.styleName

        helper.application.floatWindowViewModel.refresh()
    }
}
