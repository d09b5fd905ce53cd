/*
 * Routes a click to one of a MineAccountInfoItem's optional callbacks, picked by index, then
 * records the click with Sensors analytics.
 */
package com.dorteno.app.ui.mine.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineAccountInfoItemClickListener(
    private val item: MineAccountInfoItem,
    private val index: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        // index selects which of the item's callbacks this listener forwards to
        when(index) {
            // Every index other than 0 and 1 reaches walletListener, and a null callback is
            // skipped.
            0 -> item.clSignInListener?.let { it() }
            1 -> item.rechargeListener?.let { it() }
            else -> item.walletListener?.let { it() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
