/*
 * Routes a click to one of a MineTopGroupItem's optional callbacks, picked by index, and then
 * records it with Sensors analytics.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineTopGroupItemClickListener(private val item: MineTopGroupItem,
                                    private val index: Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any index outside 0..1 reaches actListener.
        when(index) {
            0 -> item.checkInListener?.let { it() }
            1 -> item.notifyListener?.let { it() }
            else -> item.actListener?.let { it() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
