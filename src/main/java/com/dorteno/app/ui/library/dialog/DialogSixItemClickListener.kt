package com.dorteno.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Forwards clicks on a [DialogSixItem] to its listener together with the item's book, recommend and sensor data.
 */
class DialogSixItemClickListener(val model: DialogSixItem, val method: Int) : View.OnClickListener {
    /**
     * v must be non-null or this throws. The tracking call runs only after the listener returns.
     */
    override fun onClick(v: View?) {
        when (method) {
            0 -> model.listener?.invoke(v!!, model.book, model.recommend, model.sensorData)
            else -> model.listener?.invoke(v!!, model.book, model.recommend, model.sensorData)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
