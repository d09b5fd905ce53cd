/*
 * Handles system broadcasts for the reader fragment. Kind 0 schedules a fragment task half a
 * second later; any other kind shows the battery level or redraws the page on each time tick.
 */
package com.dorteno.app.ui.reader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ReaderBroadcastReceiver(val fragment: ReaderFragment, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (kind) {
            0 -> {
                if (intent != null) {
                    // A null intent schedules nothing; otherwise the task runs after 500 ms on the
                    // fragment's handler.
                    fragment.handler.postDelayed(ReaderUiRunnable(fragment, 6), 500L)
                }
            }
            else -> {
                // For other kinds the intent must not be null, or the assertion throws. A missing
                // level extra reads as 0.
                if ("android.intent.action.BATTERY_CHANGED" == intent!!.action) {
                    val level = intent.getIntExtra("level", 0)
                    fragment.binding.readerPageView.battery = level.toFloat()
                } else if ("android.intent.action.TIME_TICK" == intent.action) {
                    fragment.binding.readerPageView.refreshPage()
                }
            }
        }
    }
}
