/*
 * Counts down by rescheduling one self-posted runnable about once a second until the deadline
 * passes or stopCountDown is called.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.os.SystemClock
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * Counts down to time (a wall-clock deadline in milliseconds), showing the seconds left; the
 * listener hears each tick (the last with time back to 0), then onFinish; stopCountDown tells onStop.
 */
class CountDownChronometer(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Set this before startCountDown. A value of 0 or any past time finishes the countdown on the
     * first tick.
     */
    var time: Long = 0

    private var listener: OnCountDownListener? = null
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // A tick that still runs after a stop does nothing.
            if (!running) return
            val left = time - System.currentTimeMillis()
            if (left <= 0) {
                running = false
                time = 0
                listener?.onTick(this@CountDownChronometer)
                listener?.onFinish(this@CountDownChronometer)
                return
            }
            // Rounds up to whole seconds: 1500ms left shows 2s, and 1ms left shows 1s.
            text = "${(left + 999) / 1000}s"
            listener?.onTick(this@CountDownChronometer)
            // Waits until the next whole second of uptime, so ticks stay aligned: at uptime 12345
            // the next tick comes 655ms later.
            postDelayed(this, 1000 - SystemClock.uptimeMillis() % 1000)
        }
    }

    fun setOnChronometerTickListener(listener: OnCountDownListener) {
        this.listener = listener
    }

    fun startCountDown() {
        running = true
        // Drops a tick that is already pending, so restarting never runs two chains of ticks at
        // once.
        removeCallbacks(tick)
        tick.run()
    }

    fun stopCountDown() {
        running = false
        removeCallbacks(tick)
        listener?.onStop(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the posting on detach. running stays true, and nothing restarts the countdown when
        // the view is attached again.
        removeCallbacks(tick)
    }

    interface OnCountDownListener {
        fun onTick(chronometer: CountDownChronometer)
        fun onFinish(chronometer: CountDownChronometer) {}
        fun onStop(chronometer: CountDownChronometer) {}
    }
}
