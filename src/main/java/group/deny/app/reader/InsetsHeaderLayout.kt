/*
 * Adds the system window's top inset to this header's top padding on the first inset dispatch
 * only, then passes the insets on to LinearLayout unchanged.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    private var paddingApplied = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!paddingApplied) {
            // This always sets the flag to true, so later dispatches don't add the inset again and
            // grow the padding.
            paddingApplied = !paddingApplied
            setPadding(
                paddingLeft,
                paddingTop + insets.systemWindowInsetTop,
                paddingRight,
                paddingBottom
            )
        }
        return super.onApplyWindowInsets(insets)
    }
}
