/*
 * Routes a click to one of a MineBottomGroupItem's four optional callbacks, picked by index, then
 * records it with Sensors analytics.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineBottomGroupItemClickListener(
    private val item: MineBottomGroupItem,
    private val index: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Any index outside 0..2 falls to shareListener; a null callback is skipped but the click
        // is still tracked.
        when(index) {
            0 -> item.ratingListener?.let { it() }
            1 -> item.helpListener?.let { it() }
            2 -> item.settingListener?.let { it() }
            else -> item.shareListener?.let { it() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
