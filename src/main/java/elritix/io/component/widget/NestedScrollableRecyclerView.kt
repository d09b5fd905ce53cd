package elritix.io.component.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A horizontal list inside a vertical scroller: while a touch starts on it, the parents leave
 * the gesture to the list as long as it can scroll sideways.
 */
class NestedScrollableRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(canScrollHorizontally(1) || canScrollHorizontally(-1))
        }
        return super.onInterceptTouchEvent(e)
    }
}
