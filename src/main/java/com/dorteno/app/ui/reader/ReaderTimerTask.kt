/*
 * TimerTask whose run checks type, and only type 0 does any work. For type 0 it works out the
 * whole seconds since the fragment's lastReportTime, resets that time and sends the count on the
 * IO scheduler through ReadTimeReportAction. run executes on the Timer's thread.
 */
package com.dorteno.app.ui.reader

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.TimerTask

/**
 * 定时任务：上报阅读时长，或采集当前页面的视图结构
 */
class ReaderTimerTask(val target: Any, val type: Int) : TimerTask() {
    override fun run() {
        when (type) {
            /**
             * 阅读时间自动上报定时任务
             */
            0 -> {
                val currentTime = System.currentTimeMillis()
                val fragment = target as ReaderFragment
                // Integer division drops partial seconds: 30,999 ms since the last report gives
                // 30. The spare 999 ms are lost because lastReportTime is reset to a fresh clock
                // reading and not advanced by 30,000.
                val diff = ((currentTime - fragment.lastReportTime) / 1000).toInt()
                fragment.run {
                    lastReportTime = System.currentTimeMillis()
                    // The action runs on an IO thread, and the timer thread returns without
                    // waiting for it.
                    Completable.fromAction(ReadTimeReportAction(readTimeViewModel, diff, true))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
            }
        }
    }
}
