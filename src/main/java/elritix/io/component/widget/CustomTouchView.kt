package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A layer over a page that takes the touches only while touch is enabled; otherwise they pass
 * through to the views below.
 */
class CustomTouchView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var touchEnable = false

    fun setTouchEnable(enable: Boolean) {
        touchEnable = enable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnable) return false
        super.onTouchEvent(event)
        return true
    }
}
