/*
 * Clickable span whose colours and underline come from ColoredClickableSpan; a click only reports
 * the widget to Sensors auto-tracking and does nothing else.
 */
package com.dorteno.app.ui.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import span.ColoredClickableSpan

class TrackingClickableSpan(normalColor: Int, pressedColor: Int, underline: Boolean)
    : ColoredClickableSpan(normalColor, pressedColor, underline) {
    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
