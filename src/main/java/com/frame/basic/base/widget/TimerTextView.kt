/*
 * Counts a displayed quota down by one every interval on the main thread until it reaches current.
 * start sets the state, shows max and schedules the first tick. Each tick decrements the count,
 * updates the text and reposts itself, and stop removes any pending tick.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TimerTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val tickHandler = Handler(Looper.getMainLooper())
    private val tickRunnable: CountTickRunnable = CountTickRunnable()
    private var interval: Long = 1000
    private var max = 0
    private var current = 1

    fun start(max: Int = 0, current: Int = 1, interval: Long = 1000) {
        this.max = max
        this.current = current
        text = "${"仅剩$max" + "个名额"}"
        this.interval = interval

        // Removing first keeps repeated start calls from running two tick chains at once.
        tickHandler.removeCallbacks(tickRunnable)
        tickHandler.postDelayed(tickRunnable, interval)
    }


    fun stop() {
        tickHandler.removeCallbacks(tickRunnable)
    }

    private inner class CountTickRunnable : Runnable {

        override fun run() {
            max--
            text = "${"仅剩${max}" + "个名额"}"
            // Example: start(5, 1) shows 5, then 4, 3, 2 and 1, and stops after 1 is shown.
            if (max <= current) {
                stop()
                return
            }
            tickHandler.postDelayed(this, interval)
        }

    }
}
