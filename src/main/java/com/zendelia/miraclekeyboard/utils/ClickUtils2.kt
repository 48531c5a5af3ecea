package com.zendelia.miraclekeyboard.utils

import android.os.SystemClock
import android.view.View
import com.zendelia.funlife.qjjp.R

object ClickUtils2 {
    private const val INTERVAL = 500L

    /** True when [view] was clicked less than 500 ms ago; each view keeps its own time. */
    fun isFastClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = view.getTag(R.id.tag_last_click_time) as? Long
        if (last != null && now - last < INTERVAL) return true
        view.setTag(R.id.tag_last_click_time, now)
        return false
    }
}
