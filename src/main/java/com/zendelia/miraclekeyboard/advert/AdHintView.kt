/*
 * Shows a fixed reward hint inside a FrameLayout and makes its second text line blink. The layout
 * is inflated once at construction, the hint text is styled with a span, and then a 2-second
 * visibility toggle starts and keeps rescheduling itself for as long as the view exists.
 */
package com.zendelia.miraclekeyboard.advert

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.qjjp.databinding.LayoutAdhintViewBinding

class AdHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    companion object {
        /**
         * This is read only while a view is being built, so it must be set before construction.
         * Changing it later leaves existing hint text unchanged.
         */
        var type: Long = 0
    }

    private var binding: LayoutAdhintViewBinding? = null
    var show = false

    init {
        initView()
        // This runs after initView has already scheduled the first toggle, so the line starts
        // visible and the first tick, 2000 ms later, hides it.
        show = true
    }

    private fun initView() {
        binding = LayoutAdhintViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.let {
            // The span builder writes the hint straight into the second text view, and the colour
            // applies to the part appended last.
            SpanUtils.with(it.adhintViewHint2)
                .append("观看完整视频即可领取奖励")
                .append(formatType(type))
                .setForegroundColor(Color.parseColor("#FFF951"))
                .create()
        }
        scheduleToggle()
    }

    // Toggles the second hint line every 2 seconds, rescheduling itself each time.
    private fun scheduleToggle() {
        postDelayed({
            show = !show
            binding?.let {
                it.adhintViewHint2.visibility = if (show) View.VISIBLE else View.GONE
            }
            scheduleToggle()
        }, 2000)
    }

    private fun formatType(type: Long): String {
        return ""
    }
}
