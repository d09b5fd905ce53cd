/*
 * On click, passes its opening tag's value to the parser's listener, then reports the click to the
 * auto-track helper.
 */
package group.deny.app.util

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import span.ColoredClickableSpan

class TokenClickSpan(
    val parser: RichTextParser,
    val token: Token,
    normalTextColor: Int,
    pressTextColor: Int,
    pressBgColor: Int
) : ColoredClickableSpan(pressTextColor, pressBgColor, true) {
    override fun onClick(widget: View) {
        parser.listener?.onValue(token.value)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
