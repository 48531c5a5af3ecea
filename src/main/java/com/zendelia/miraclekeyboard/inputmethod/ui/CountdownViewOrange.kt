/*
 * Shows a minutes, seconds and hundredths countdown inflated from a layout and driven by a
 * CountDownTimer that ticks every 10 ms. start cancels any running timer and launches a
 * TickingTimer. Its onTick splits the remaining time and passes it through setTime, which stores
 * the public fields and formats the three TextViews. onFinish zeroes the display before running
 * the caller's callback; stop zeroes it without calling back.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zendelia.funlife.qjjp.R

class CountdownViewOrange @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var minuteView: TextView
    private lateinit var secondView: TextView
    private lateinit var millisecondView: TextView

    var minutes: Int = 0
    var seconds: Int = 0
    var milliseconds: Int = 0

    private var timer: CountDownTimer? = null

    init {
        View.inflate(context, R.layout.view_countdown_orange, this)
        minuteView = findViewById(R.id.tvMinute)
        secondView = findViewById(R.id.tvSec)
        millisecondView = findViewById(R.id.tvMillisecond)
    }

    private class TickingTimer(
        millis: Long, val view: CountdownViewOrange, val finish: () -> Unit
    ) : CountDownTimer(millis, 10) {
        override fun onFinish() {
            view.setTime(0, 0, 0)
            finish()
        }

        /**
         * Example: 125340 ms left gives totalSecond 125, minutes 2, seconds 5, millisecond 340,
         * shown as 02, 05 and 34.
         */
        override fun onTick(millisUntilFinished: Long) {
            val totalSecond = millisUntilFinished / 1000
            val minutes = (totalSecond / 60).toInt()
            val seconds = (totalSecond % 60).toInt()
            val millisecond = (millisUntilFinished % 1000).toInt()
            view.setTime(minutes, seconds, millisecond)
        }
    }

    /**
     * Defaults to 15 minutes (900000 ms). Cancelling first keeps two timers from writing to the
     * same views.
     */
    fun start(millis: Long = 15 * 60 * 1000L, finish: () -> Unit = {}) {
        timer?.cancel()
        timer = TickingTimer(millis, this, finish).start()
    }

    fun stop() {
        timer?.cancel()
        setTime(0, 0, 0)
    }

    fun setTime(minutes: Int, seconds: Int, milliseconds: Int) {
        this.minutes = minutes
        this.seconds = seconds
        this.milliseconds = milliseconds
        // %02d only pads, so 100 or more minutes prints three digits.
        minuteView.text = "%02d".format(minutes)
        secondView.text = "%02d".format(seconds)
        // shows hundredths of a second
        millisecondView.text = "%02d".format(milliseconds / 10)
    }
}
