/*
 * Routes a click on one notification row to a callback held by its NotificationItem: type 0
 * deletes, type 1 toggles selection, any other type opens the message. Each callback is nullable
 * and skipped when absent, while the click is still tracked.
 */
package com.dorteno.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationItemClickListener(
    private val item: NotificationItem,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val l = item.deleteListener
                l?.invoke(item.message.id)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // Selection only toggles while the edit mask is shown.
                if (item.maskVisible) {
                    val l = item.selectedListener
                    // Passes the inverse of the current checked state, so the listener receives
                    // the wanted new value.
                    l?.invoke(item.message.id, !item.checked)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val l = item.msgClickListener
                // Id and target id are sent as strings; action type and value pass through
                // unchanged.
                l?.invoke(
                    item.message.id.toString(),
                    item.message.targetId.toString(),
                    item.message.actionType,
                    item.message.actionValue
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
