/*
 * Snaps a RecyclerView's items to a chosen edge or to the center after scrolling and flinging.
 * attachToRecyclerView records the layout direction and hooks the helper in. The base snap logic
 * then calls findSnapView to pick a child and calculateDistanceToFinalSnap to get the pixels still
 * to move. createScroller builds the smooth scroller that plays that distance after a fling.
 * OrientationHelper instances are cached per layout manager and shared by these methods; near the
 * list's ends, snapping is skipped unless allowFallback is set.
 */
package app.state

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import java.util.Locale
import kotlin.math.abs

/**
 * gravity must be exactly one of Gravity.START, END, TOP, BOTTOM or CENTER. allowFallback lets
 * snapping go ahead even when the list already shows its first or last item completely.
 */
class GravitySnapHelper(
    private val gravity: Int,
    private val allowFallback: Boolean = false
) : LinearSnapHelper() {

    private var scrollListener: RecyclerView.OnScrollListener
    val scrollSpeed: Float = 100f
    /**
     * Created lazily by getVerticalHelper and getHorizontalHelper, so each stays null until a snap
     * has been calculated for that orientation; calculateScrollDistance reads that null as
     * "orientation not known yet".
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null
    private var isRtl: Boolean = false
    /**
     * -1 in either field means no cap; calculateScrollDistance clamps a fling only when one of
     * them holds another value, and maxDistanceRatio scales the RecyclerView's height or width.
     */
    private var maxDistance: Int = -1
    private var maxDistanceRatio: Float = -1f

    init {
        // Only these five exact constants pass; an ORed combination such as START with TOP has a
        // different value and throws.
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM &&
            gravity != Gravity.TOP && gravity != Gravity.CENTER
        ) {
            throw IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants")
        }

        // No snap listener is kept, so the scroll states need no handling here.
        scrollListener = object : RecyclerView.OnScrollListener() {}
    }

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Removes the listener from any earlier RecyclerView, so attaching again does not leave it
        // on the old view.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        // The base SnapHelper throws IllegalStateException when the RecyclerView already has an
        // OnFlingListener, so it is cleared before super installs this helper as that listener.
        recyclerView?.onFlingListener = null
        // isRtl only matters for START and END. It comes from the default locale, not the view's
        // own layout direction, and stays fixed until the next attach.
        if (gravity == Gravity.START || gravity == Gravity.END) {
            this.isRtl =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        }

        recyclerView?.addOnScrollListener(scrollListener)
        this.recyclerView = recyclerView

        // super may snap right away through findSnapView, which dereferences recyclerView, so the
        // fields are assigned before this call.
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // CENTER uses LinearSnapHelper's own centering.
        if (gravity == Gravity.CENTER) return super.calculateDistanceToFinalSnap(
            layoutManager,
            targetView
        )

        val out = IntArray(2)

        // Other layout managers get [0, 0], which means no snap movement.
        if (layoutManager !is LinearLayoutManager) {
            return out
        }

        if (layoutManager.canScrollHorizontally()) {
            // Start-edge alignment covers START in LTR and END in RTL; every other horizontal
            // gravity goes through distanceToCenter, which aligns the child's end with the end
            // edge.
            if (isRtl && gravity == Gravity.END ||
                !isRtl && gravity == Gravity.START
            ) {
                val helper = getHorizontalHelper(layoutManager)
                val childStart = helper.getDecoratedStart(targetView)
                // A child start at or past half the start padding is moved onto the padding line,
                // one before it to the raw edge. Example: with padding 40, childStart 30 gives 30
                // - 40 = -10, while childStart 10 is below 20 and gives 10.
                if (childStart >= helper.getStartAfterPadding() / 2) {
                    out[0] = childStart - helper.getStartAfterPadding()
                } else {
                    out[0] = childStart
                }
            } else {
                out[0] = distanceToCenter(
                    targetView,
                    getHorizontalHelper(layoutManager)
                )
            }
        } else if (layoutManager.canScrollVertically()) {
            // Only TOP aligns starts vertically; BOTTOM and any other gravity use the end
            // alignment of distanceToCenter.
            if (gravity == Gravity.TOP) {
                val helper: OrientationHelper = getVerticalHelper(layoutManager)
                val childStart = helper.getDecoratedStart(targetView)
                if (childStart >= helper.getStartAfterPadding() / 2) {
                    out[1] = childStart - helper.getStartAfterPadding()
                } else {
                    out[1] = childStart
                }
            } else {
                out[1] = distanceToCenter(
                    targetView,
                    getVerticalHelper(layoutManager)
                )
            }
        }
        return out
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        // A custom fling distance needs an attached RecyclerView, at least one cached helper and a
        // cap in maxDistance or maxDistanceRatio; without them the base calculation is used.
        if(recyclerView != null && (verticalHelper != null || horizontalHelper != null) && (maxDistance != -1 || maxDistanceRatio != -1f)){
            val tmp: Int
            val scroller = Scroller(recyclerView!!.context, DecelerateInterpolator())
            // The ratio takes precedence when both caps are set; with only maxDistance, that value
            // is the bound.
            if(maxDistanceRatio == -1f){
                tmp = if(maxDistance == -1) Int.MAX_VALUE else maxDistance
            }else{
                // The vertical helper is checked first, so once both helpers exist the height is
                // used. Example: height 800 with ratio 0.5 gives a bound of 400 px.
                if(verticalHelper != null) {
                    val height = recyclerView!!.height
                    tmp = (height * maxDistanceRatio).toInt()
                }else if(horizontalHelper != null){
                    val width = recyclerView!!.width
                    tmp = (width * maxDistanceRatio).toInt()
                }else{
                    tmp = Int.MAX_VALUE
                }
            }
            // Simulates the fling from (0, 0) with a decelerating Scroller; its final position,
            // clamped to plus or minus tmp on both axes, is the scroll distance.
            scroller.fling(
                0,
                0,
                velocityX,
                velocityY,
                -tmp,
                tmp,
                -tmp,
                tmp
            )
            return intArrayOf(scroller.finalX, scroller.finalY)
        }
        return super.calculateScrollDistance(velocityX, velocityY)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Returns null when the layout manager gives no scroll vectors or no RecyclerView is
        // attached, so no smooth snap is created.
        if(layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider){
            val recyclerView = recyclerView
            if (recyclerView != null) {
                // At 160 dpi the 100 ms per inch speed works out to 100 / 160 = 0.625 ms per
                // pixel.
                return object : LinearSmoothScroller(recyclerView.context) {
                    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                        // Once the target view is laid out, the remaining snap distance replaces
                        // the scroll, timed by the larger of the two axes.
                        val snapDistance = calculateDistanceToFinalSnap(layoutManager, targetView) ?: return
                        val dx = snapDistance[0]
                        val dy = snapDistance[1]
                        val time = calculateTimeForDeceleration(maxOf(abs(dx), abs(dy)))
                        // A zero time means there is nothing to move, so the action is left
                        // unchanged.
                        if (time > 0) {
                            action.update(dx, dy, time, mDecelerateInterpolator)
                        }
                    }

                    // scrollSpeed is in milliseconds per inch.
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                        scrollSpeed / displayMetrics.densityDpi
                }
            }
        }
        return null
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        var snapView: View? = null
        // START and END always use the horizontal helper. TOP and BOTTOM use the vertical one and
        // are passed on as START and END. CENTER picks the helper from the scrolling orientation.
        when (gravity) {
            Gravity.START -> snapView = findEdgeView(
                layoutManager,
                getHorizontalHelper(layoutManager),
                Gravity.START
            )
            Gravity.END -> snapView = findEdgeView(
                layoutManager,
                getHorizontalHelper(layoutManager),
                Gravity.END
            )
            Gravity.CENTER -> {
                snapView = if (layoutManager.canScrollHorizontally()) {
                    findEdgeView(
                        layoutManager,
                        getHorizontalHelper(layoutManager),
                        Gravity.CENTER
                    )
                } else {
                    findEdgeView(
                        layoutManager,
                        getVerticalHelper(layoutManager),
                        Gravity.CENTER
                    )
                }
            }
            Gravity.BOTTOM -> snapView = findEdgeView(
                layoutManager,
                getVerticalHelper(layoutManager),
                Gravity.END
            )
            Gravity.TOP -> snapView = findEdgeView(
                layoutManager,
                getVerticalHelper(layoutManager),
                Gravity.START
            )
        }
        if (snapView != null) {
            recyclerView!!.getChildAdapterPosition(snapView)
        }
        return snapView
    }

    /**
     * Returns the child nearest the snap line. It returns null when there are no children, when
     * the layout manager is not a LinearLayoutManager, or when the list already sits at the end
     * that this helper's gravity guards.
     */
    private fun findEdgeView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        gravity: Int
    ): View? {
        if (layoutManager.childCount == 0) {
            return null
        }
        if (layoutManager !is LinearLayoutManager) {
            return null
        }
        var ret: View? = null
        val layoutManager = layoutManager as LinearLayoutManager?
        // The edge checks use the helper's own gravity, not the requested one
        val startSnap = !layoutManager!!.reverseLayout && this.gravity == Gravity.START ||
                layoutManager.reverseLayout && this.gravity == Gravity.END ||
                !layoutManager.reverseLayout && this.gravity == Gravity.TOP ||
                layoutManager.reverseLayout && this.gravity == Gravity.BOTTOM
        val endSnap = !layoutManager.reverseLayout && this.gravity == Gravity.END ||
                layoutManager.reverseLayout && this.gravity == Gravity.START ||
                !layoutManager.reverseLayout && this.gravity == Gravity.BOTTOM ||
                layoutManager.reverseLayout && this.gravity == Gravity.TOP
        if (startSnap) {
            // Example: with 10 items and position 9 completely visible, START or TOP snapping
            // returns no view unless allowFallback is set.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && !allowFallback) {
                return null
            }
        } else if (endSnap) {
            // The mirror case: END or BOTTOM snapping stops while position 0 is completely
            // visible.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && !allowFallback) {
                return null
            }
        } else {
            // CENTER stops when either end item is completely visible.
            if (this.gravity == Gravity.CENTER && (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) && !allowFallback) {
                return null
            }
        }
        // With clipToPadding, a start padding of 16 and a total space of 300 put the center at 16
        // + 150 = 166; without it, half of getEnd() is used.
        val center: Int = if (layoutManager.clipToPadding) {
            helper.getStartAfterPadding() + helper.getTotalSpace() / 2
        } else {
            helper.getEnd() / 2
        }
        var closest = Int.MAX_VALUE
        // isRtl is only set for START and END gravity, so for TOP and BOTTOM it stays false and
        // they measure as LTR start and end.
        val isStartAndLTR = gravity == Gravity.START && !isRtl
        val isStartAndRTL = gravity == Gravity.START && isRtl
        val isEndAndLTR = gravity == Gravity.END && !isRtl
        val isEndAndRTL = gravity == Gravity.END && isRtl
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i)
            // Start alignment measures the child's start from 0, end alignment its end from
            // getEnd(), and CENTER the gap between the child's middle and center. The smallest
            // distance wins, and ties keep the earlier child.
            val distance: Int = if ((isStartAndLTR || isEndAndRTL)) {
                abs(helper.getDecoratedStart(child))
            } else if (isStartAndRTL || isEndAndLTR) {
                abs(helper.getDecoratedEnd(child) - helper.getEnd())
            } else {
                abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center)
            }
            if (distance < closest) {
                ret = child
                closest = distance
            }
        }
        return ret
    }

    /**
     * Rebuilt when the layout manager changes, compared by identity.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null
            || horizontalHelper!!.layoutManager !== layoutManager
        ) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null
            || verticalHelper!!.layoutManager !== layoutManager
        ) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    companion object {
        /**
         * Measures how far the target's end lies from the end edge. Example: getEnd 1000 with end
         * padding 40 puts the threshold at 980; childEnd 990 gives -10 against the outer edge, and
         * childEnd 970 gives 970 - 960 = 10 against the padding line.
         */
        private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
            val childEnd = helper.getDecoratedEnd(targetView)
            val distance: Int
            if (childEnd >= helper.getEnd() - (helper.getEnd() - helper.getEndAfterPadding()) / 2) {
                distance = helper.getDecoratedEnd(targetView) - helper.getEnd()
            } else {
                distance = childEnd - helper.getEndAfterPadding()
            }

            return distance
        }
    }
}
