/*
 * A DrawerLayout that, while intercept is true, limits where it intercepts touches.
 */
package com.dorteno.app.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(
    context: Context,
    attrs: AttributeSet?
) : DrawerLayout(context, attrs) {
    var intercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val child = getChildAt(1)
        val vc = ViewConfiguration.get(context)
        val toolSlop = vc.scaledTouchSlop
        return if (intercept) {
            // Touches are taken only at or right of child 1's right edge, or within two touch
            // slops of the right edge, and then only if DrawerLayout agrees; width 1080 with slop
            // 24 gives 1032.
            val startPoint = this.width - toolSlop * 2
            (child.right <= ev.x || startPoint <= ev.x) && super.onInterceptTouchEvent(ev)
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
