/*
 * The constructor captures the content frame's first child; each layoutAction call reads the
 * window's visible frame and resizes that child only when its bottom has moved. Nothing here
 * registers layoutAction, so callers must invoke it themselves.
 */
package group.deny.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 将内容子视图的高度和位置调整为窗口可见区域
 */
internal class AndroidBug5497Workaround(activity: Activity) {

    /**
     * Not read or written anywhere in this class; the hosting fragment keeps its observer here.
     */
    var treeObserver: ViewTreeObserver? = null
    /**
     * Starts at 0, so the first call resizes unless the visible bottom is 0.
     */
    private var lastBottom = 0
    private val visibleFrame = Rect()
    var contentView: ViewGroup? = null
    private var childView: View? = null
    var childLayoutParams: FrameLayout.LayoutParams?

    val layoutAction: () -> Unit

    init {
        contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        childView = contentView?.getChildAt(0)
        // Throws unless the content frame already has a child with FrameLayout params.
        childLayoutParams = childView!!.layoutParams as FrameLayout.LayoutParams
        layoutAction = {
            contentView?.getWindowVisibleDisplayFrame(visibleFrame)
            val bottom = visibleFrame.bottom
            if (bottom != lastBottom) {
                // Height takes the absolute bottom, not bottom minus top: a frame spanning
                // 80..1200 gives 1200.
                childLayoutParams?.height = bottom
                childView?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, bottom)
                childView?.requestLayout()
                lastBottom = bottom
            }
        }
    }
}
