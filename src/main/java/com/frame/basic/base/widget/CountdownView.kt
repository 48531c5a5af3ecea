/*
 * Shows a minutes, seconds and centiseconds countdown in three text views inflated from a layout.
 * startCountdown replaces any running timer with a CountDownTimer that ticks every 10 ms. Each
 * tick and the finish both go through updateTime, which stores the parts in the public fields and
 * formats them. On finish the display is zeroed and the optional listener is called, while reset
 * cancels without calling it.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.frame.basic.base.R
import com.hjq.shape.view.ShapeTextView

class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    var tvMinute: ShapeTextView
    var tvSec: ShapeTextView
    var tvMillisecond: ShapeTextView
    var seconds = 0
    var minutes = 0
    var milliseconds = 0
    var tvDiv1: TextView
    var tvDiv2: TextView

    init {
        inflate(context, R.layout.base_view_countdown, this)
        tvMinute = findViewById<ShapeTextView>(R.id.tvMinute)!!
        tvSec = findViewById<ShapeTextView>(R.id.tvSec)!!
        tvMillisecond = findViewById<ShapeTextView>(R.id.tvMillisecond)!!
        tvDiv1 = findViewById<TextView>(R.id.tvDiv1)!!
        tvDiv2 = findViewById<TextView>(R.id.tvDiv2)!!
    }

    private var timer: CountDownTimer? = null


    /**
     * The default total is 15 minutes, which is 900000 ms.
     */
    fun startCountdown(total: Long = 15 * 60 * 1000) {
        timer?.cancel()
        timer = CountdownTickTimer(total).start()
    }

    fun reset() {
        // Cancelling here means onFinish never runs, so the listener is not notified.
        timer?.cancel()
        updateTime(0, 0, 0)
    }

    private fun updateTime(minute: Int, second: Int, millisecond: Int) {
        this.minutes = minute
        this.seconds = second
        this.milliseconds = millisecond
        tvMinute.text = String.format("%02d", minutes)
        tvSec.text = String.format("%02d", seconds)
        // Only two digits are shown, so 430 ms renders as 43.
        tvMillisecond.text = String.format("%02d", milliseconds / 10)
    }

    interface OnFinishListener {
        fun finish()
    }

    private var onFinishListener: OnFinishListener? = null

    fun setOnFinishListener(onFinishListener: OnFinishListener) {
        this.onFinishListener = onFinishListener
    }

    private inner class CountdownTickTimer(total: Long) : CountDownTimer(total, 10) {
        override fun onFinish() {
            updateTime(0, 0, 0)
            onFinishListener?.finish()
        }

        /**
         * Example: with 125430 ms left, time is 125, which gives minutes 2, seconds 5 and
         * milliseconds 430, displayed as 02, 05 and 43.
         */
        override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished / 1000
            val minutes = (time / 60).toInt()
            val seconds = (time % 60).toInt()
            val milliseconds = (millisUntilFinished % 1000).toInt()
            updateTime(minutes, seconds, milliseconds)
        }
    }
}
