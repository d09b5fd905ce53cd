/*
 * Click handler for the gift and share item: selector 0 passes 18, selector 1 passes 19 and any
 * other selector passes 20 to the owner's listener, then reports the click through
 * trackViewOnClick.
 */
package com.dorteno.app.ui.reader.end.epoxy_model

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftShareClickListener(val owner: EndBookGiftShareItem, val selector: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (selector) {
            0 -> {
                owner.listener.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {

                owner.listener.invoke(19)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                owner.listener.invoke(20)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }
}
