package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Wraps one horizontally scrolling child inside a vertically scrolling list or a pager: while a
 * touch starts on it, the parents leave the gesture to the child as long as the child can scroll
 * sideways.
 */
open class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val scrollable = child?.let { it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) } ?: false
            parent?.requestDisallowInterceptTouchEvent(scrollable)
        }
        return super.onInterceptTouchEvent(e)
    }
}
