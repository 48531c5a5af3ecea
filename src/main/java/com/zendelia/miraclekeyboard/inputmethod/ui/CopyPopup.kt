/*
 * Offers to reuse the current clipboard text. The constructor reads the clipboard once, shows the
 * text, and wires three buttons that each report a click with their own extendParam2 code (other
 * 0, use 1, close 2) and then dismiss. Only the use button passes the text to copyUse. An exposure
 * event is reported at the end of construction, so one is sent per instance, not per show.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.utils.ClipBoardUtil
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.http.StatisticsReporter

class CopyPopup(
    context: Context,
    height: Int,
    from: Int,
    foregroundValue: Int,
    private val copyUse: (String) -> Unit = {}
) : PopupWindow(context) {
    // Declared before init so it is already set when init reports exposure. If it were moved below
    // init, it would still be null at that point.
    private val pageName: String = "copyPopupGuide"

    init {
        val contentView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.popup_paste, null)
        setContentView(contentView)

        contentView.findViewById<View>(R.id.iv_close).setOnDebouncedClick {
            StatisticsReporter.reportClick(
                pageName,
                mapOf("extendParam4" to foregroundValue, "extendParam5" to from, "extendParam2" to 2)
            )
            dismiss()
        }
        contentView.findViewById<View>(R.id.tv_copy_other).setOnDebouncedClick {
            StatisticsReporter.reportClick(
                pageName,
                mapOf("extendParam4" to foregroundValue, "extendParam5" to from, "extendParam2" to 0)
            )
            dismiss()
        }
        // Captured once, so a later clipboard change updates neither the shown text nor what
        // copyUse receives. A null clipboard becomes an empty string.
        val content = ClipBoardUtil.getClipBoardText(context).orEmpty()
        contentView.findViewById<View>(R.id.tv_copy_use).setOnDebouncedClick {
            StatisticsReporter.reportClick(
                pageName,
                mapOf("extendParam4" to foregroundValue, "extendParam5" to from, "extendParam2" to 1)
            )
            copyUse(content)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_content).text = content
        // The popup is one pixel shorter than the given height, so 600 becomes 599.
        setHeight(height - 1)
        //内容，高度，宽度
        width = ScreenUtils.getScreenWidth()
        setBackgroundDrawable(ColorDrawable(0))
        setOutsideTouchable(false)
        // Consume clicks on the backdrop
        contentView.findViewById<View>(R.id.root_view).setOnDebouncedClick {

        }
        isClippingEnabled = false
        StatisticsReporter.reportExposure(
            pageName,
            mapOf("extendParam4" to foregroundValue, "extendParam5" to from)
        )
    }
}
