/*
 * Keeps a two-value state, ACTIVE or IDLE, on top of a RecyclerView and reports each change to one
 * OnResponseListener. A confirmed single tap inside responseArea flips the state. Scroll callbacks
 * force IDLE whenever the offset leaves the band checked by isScrollInRange, and switch to ACTIVE
 * on a downward step larger than the touch slop. Taps pass through a GestureDetector before
 * RecyclerView's own handling, and the area is centered in the view on the first tap after it is
 * set.
 */
package com.norleren.comic.app.component.reader

import android.content.Context
import android.graphics.RectF
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import elritix.io.component.util.DensityUtils.dpToPx

class ComicList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {
    private var state = ACTIVE
    private var responseListener: OnResponseListener? = null
    private val gestureListener = GestureListener(this)
    private val gestureDetectorLazy = lazy { GestureDetector(context, gestureListener) }
    private val mGestureDetector: GestureDetector by gestureDetectorLazy
    /**
     * True once responseArea has been shifted into the middle of the view; it stops later taps
     * from offsetting it again, which would move it further each time.
     */
    private var centered = false
    private val responseArea = RectF()
    private val touchSlopLazy = lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val mTouchSlop: Int by touchSlopLazy

    init {
        addOnScrollListener(ScrollListener())
    }

    /**
     * Shifts the rectangle by half the spare space, so it ends up centered only if it started at
     * the origin; e.g. width 1080 and a 400-wide area at left 0 give dx 340, left 340, right 740.
     */
    private fun centerResponseArea(width: Int, height: Int) {
        val dx = (width - responseArea.width()) / 2F
        val dy = (height - responseArea.height()) / 2F
        responseArea.offset(dx, dy)
        centered = true
    }

    private fun handleState() {
        when (state) {
            IDLE -> setActive()
            ACTIVE -> setIdle()
        // Other state will not response click
        }
    }


    private fun setIdle() {
        if (state == IDLE) return

        state = IDLE
        responseListener?.onIdle()
        return
    }

    /**
     * Unlike setIdle, becoming ACTIVE also needs the scroll position in range, so a tap near
     * either end leaves the state IDLE and sends no callback.
     */
    private fun setActive() {
        if (state == ACTIVE) return

        if (isScrollInRange()) {
            state = ACTIVE
            responseListener?.onActive()
        }
    }


    /**
     * @return Whether the scroll position allows the [ACTIVE] state
     */
    private fun isScrollInRange(): Boolean {
        // The scrollable distance is computed here. ACTIVE is allowed only at least dpToPx(48)
        // below the top and more than dpToPx(116) above the end. If those are 96 and 232 with
        // range 2000, offsets 96..1767 qualify.
        val offset = computeVerticalScrollOffset()
        val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
        if (range == 0) return false // can not scroll any more

        return offset < range - dpToPx(116) && offset >= dpToPx(48)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector sees every event first; RecyclerView still gets the event whenever the
        // detector reports it unhandled, so scrolling keeps working alongside tap detection.
        return mGestureDetector.onTouchEvent(e) || super.onTouchEvent(e)
    }

    fun setOnResponseListener(listener: OnResponseListener) {
        this.responseListener = listener
    }

    fun setResponseArea(rectF: RectF) {
        val lastCentered = centered
        centered = false
        this.responseArea.set(rectF)
        if (lastCentered) {
            requestLayout()
        }
    }

    interface OnResponseListener {
        fun onIdle()
        fun onActive()
    }

    internal inner class GestureListener(private val comicList: ComicList) : GestureDetector.SimpleOnGestureListener() {
        /**
         * Fires only for a tap that is not part of a double tap; centering waits until here, where
         * measuredWidth and measuredHeight are read.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (!centered) {
                centerResponseArea(measuredWidth, measuredHeight)
            }

            if (responseArea.contains(e.x, e.y)) {
                comicList.handleState()
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    internal inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs when a scroll or fling settles; unlike setIdle it calls onIdle even if the
            // state was already IDLE.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isScrollInRange()) {
                state = IDLE
                responseListener?.onIdle()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dy is positive when scrolling toward the end; only a step larger than the touch slop
            // activates, and scrolling back toward the start never activates by itself.
            if (!isScrollInRange()) {
                setIdle()
            } else if (dy > mTouchSlop) {
                setActive()
            }
        }

    }

    companion object {
        private const val IDLE = 1
        private const val ACTIVE = 2
    }
}
