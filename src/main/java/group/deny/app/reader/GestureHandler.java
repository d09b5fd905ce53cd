/*
 * Sets up the thresholds and state that a page gesture detector works with. The long-press and tap
 * timeouts are read once per process in the static block, while touch slop and maximum fling
 * velocity come from the given context's scaled ViewConfiguration. The listener and a
 * GestureTimingHandler bound to this instance are fixed at construction.
 */
package group.deny.app.reader;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class GestureHandler {
    public static final int LONGPRESS_TIMEOUT;
    public static final int TAP_TIMEOUT;
    public final int maximumFlingVelocity;
    /**
     * Stored squared so a distance can be compared as dx*dx+dy*dy with no square root; for
     * example, a slop of 8 gives 64.
     */
    public final int touchSlopSquare;

    public boolean deferConfirm;
    public boolean inLongPress;
    public boolean inDoubleTap;
    public boolean alwaysInTapRegion;

    public float downX;
    public float downY;
    public float lastX;
    public float lastY;

    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public VelocityTracker velocityTracker;

    public final androidx.appcompat.app.GestureTimingHandler handler = new androidx.appcompat.app.GestureTimingHandler(this, 2);
    public final BookPageGestureListener listener;

    static {
        LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
        ViewConfiguration.getDoubleTapTimeout();
    }

    public GestureHandler(Context context, BookPageGestureListener listener) {
        this.listener = listener;

        if ((Object) listener instanceof GestureDetector.OnDoubleTapListener) {
            GestureDetector.OnDoubleTapListener tapListener =
                    (GestureDetector.OnDoubleTapListener) (Object) listener;
        }

        // Checked after the listener is stored; a null context throws before any threshold is
        // read.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }

        alwaysInTapRegion = true;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        configuration.getScaledDoubleTapSlop();
        configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        touchSlopSquare = touchSlop * touchSlop;
    }
}
