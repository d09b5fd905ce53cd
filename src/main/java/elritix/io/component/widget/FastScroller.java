/*
 * Draws a thin vertical thumb for a RecyclerView attached through setRecyclerView, which registers
 * a scroll listener on the list and a data observer on its adapter. These keep totalRange,
 * visibleExtent and scrollOffset in step with the list, and onDraw turns them into a rounded thumb
 * rectangle. Dragging the thumb maps the finger's y position to an adapter position and jumps the
 * list there. The bar starts transparent and GONE. showRunnable fades it in when scrolling or a
 * drag starts, and hideRunnable fades it out one second after scrolling stops or the finger lifts.
 */
package elritix.io.component.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dmw.comicworld.app.R;
import elritix.io.component.util.DensityUtils;

/**
 * @desc A fancy RecyclerView slider
 */
public class FastScroller extends View {
    private Paint paint;
    private RecyclerView recyclerView;

    private float radius;

    /**
     * barWidth also sets the geometry: the thumb is drawn from x = barWidth to 2·barWidth, and
     * onMeasure caps the view width at 3·barWidth.
     */
    private int barWidth;
    private int minThumbHeight;
    /**
     * These hold RecyclerView's vertical scroll range, extent and offset, all in the list's own
     * scroll units.
     */
    private int totalRange;
    private int visibleExtent;
    private int scrollOffset;
    private RecyclerView.Adapter adapter;
    private ScrollListener scrollListener = new ScrollListener();
    private DataObserver dataObserver = new DataObserver();

    /**
     * Set through setFastScrollEnabled. While false, touches are ignored and the thumb is drawn
     * proportional to the visible part of the list.
     */
    private boolean enabled = true;
    private boolean dragging = false;
    /**
     * Reused on every draw, and read by onTouchEvent to test whether a press lands on the thumb.
     */
    private RectF thumbRect = new RectF();

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FastScroller);
        int fastScrollBarColor = a.getColor(R.styleable.FastScroller_fastScrollBarColor, Color.DKGRAY);
        // The bar defaults to 8dp wide, with 2dp corner radius and a 36dp minimum thumb.
        barWidth = (int) a.getDimension(R.styleable.FastScroller_fastScrollBarWidth, 8 * density);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fastScrollBarColor);
        paint.setStyle(Paint.Style.FILL);
        radius = 2 * density;
        minThumbHeight = DensityUtils.dpToPx(36);
        // The bar is hidden from the start, and only showRunnable makes it visible.
        setAlpha(0);
        setVisibility(GONE);
    }

    /**
     * When enabled and the list is scrollable, the thumb has the fixed height minThumbHeight.
     * Otherwise it is the view height times the visible fraction, so a 1000 px bar with extent 500
     * of range 4000 gets a 125 px thumb.
     */
    private float thumbHeight(boolean isScrollEnable) {
        if (enabled && isScrollEnable) {
            return minThumbHeight;
        }
        return (int) (getMeasuredHeight() * ((float) visibleExtent / totalRange));
    }

    /**
     * Moves the data observer from the previous adapter to the adapter the list holds at the time
     * of this call.
     */
    private void updateAdapter() {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        RecyclerView.Adapter newAdapter = recyclerView.getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(dataObserver);
        }
        this.adapter = newAdapter;
    }

    /**
     * scrollOffset is re-read every time, but a redraw is posted only when the range changed.
     */
    private void updateScrollRange() {
        int total = recyclerView.computeVerticalScrollRange();
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (total != totalRange) {
            totalRange = total;
            postInvalidate();
        }
    }

    private boolean isScrollable() {
        // The bar counts as scrollable only when the range exceeds twice its own height, so a 1000
        // px bar needs a range above 2000.
        return getMeasuredHeight() * 2 < totalRange;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        // Removing the listener from the previous list lets the scroller move to another list. The
        // argument must be non-null, because addOnScrollListener is called on it.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        updateAdapter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean scrollable = isScrollable();
        int top;
        int thumbHeight;
        if (enabled && scrollable) {
            // The fixed-height thumb travels over the bar height minus its own height, in
            // proportion to offset over (range − extent). With a 1000 px bar, a 100 px thumb,
            // offset 1500, range 4000 and extent 1000, top = 900 × 0.5 = 450.
            top = (int) ((getMeasuredHeight() - minThumbHeight) * ((float) scrollOffset / (totalRange - visibleExtent)));
        } else {
            // Here top is offset over range times height, so offset 1000 of range 4000 on a 1000
            // px bar puts top at 250.
            top = (int) (getMeasuredHeight() * ((float) scrollOffset / (float) totalRange));
        }
        thumbHeight = (int) thumbHeight(scrollable);
        thumbRect.set(barWidth, top, barWidth * 2, top + thumbHeight);
        canvas.drawRoundRect(thumbRect, radius, radius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView != null) {
            // Each layout pass of this view reads the list's range again, so a draw has it before
            // any scroll or data event arrives.
            totalRange = recyclerView.computeVerticalScrollRange();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is limited to at most 3·barWidth whatever the parent offers; the height is
        // measured as given.
        super.onMeasure(MeasureSpec.makeMeasureSpec(barWidth * 3, MeasureSpec.AT_MOST), heightMeasureSpec);
    }

    float touchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scrollable = isScrollable();
        // Returning false lets the touch reach views underneath while the bar is disabled or the
        // list is short.
        if (!enabled || !scrollable) {
            return false;
        }
        float y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit box spans the whole view width but only the thumb's vertical extent.
                // Declining a press here means no MOVE or UP events follow for that gesture.
                if (new RectF(0, thumbRect.top, getMeasuredWidth(), thumbRect.bottom).contains(event.getX(), event.getY())) {
                    animate().cancel();
                    removeCallbacks(hideRunnable);
                    post(showRunnable);
                    touchY = event.getY();
                    dragging = true;
                    // Keeps ancestors from intercepting the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                y = event.getY();
                // holderRatio is y / (height − thumb height). With a 1000 px bar and a 100 px
                // thumb, y 450 gives 0.5, so a 200-item adapter scrolls to position 100.
                float holderRatio = y / (getMeasuredHeight() - thumbHeight(true));
                recyclerView.scrollToPosition((int) (recyclerView.getAdapter().getItemCount() * holderRatio));
                // After the jump, range and offset are re-read and a redraw is posted.
                updateScrollRange();
                touchY = y;
                postInvalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any pending fade-in is dropped first, so it cannot undo the scheduled fade-out.
                removeCallbacks(showRunnable);
                // hide in 1000 milliseconds
                postDelayed(hideRunnable, 1000);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:

        }
        return true;
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animate().cancel();
            // GONE is set only when the fade ends, after which the bar takes no layout space and
            // gets no touches.
            animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
        }
    };

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            animate().cancel();
            // VISIBLE is set as the fade starts, since a GONE view would not draw the animation.
            animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                }
            });
        }
    };

    public void setFastScrollBarColor(int color) {
        paint.setColor(color);
        postInvalidate();
    }

    public void setFastScrollEnabled(boolean enabled) {
        this.enabled = enabled;
        postInvalidate();
    }

    final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // state 0: the list is idle
            if (newState == 0 && !dragging) {
                removeCallbacks(showRunnable);
                postDelayed(hideRunnable, 1000);
            } else {
                removeCallbacks(hideRunnable);
                post(showRunnable);
                updateScrollRange();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The offset is accumulated from dy between full re-reads in updateScrollRange.
            // visibleExtent is assigned only here, so it stays 0 until the first scroll.
            scrollOffset += dy;
            visibleExtent = recyclerView.computeVerticalScrollExtent();
            postInvalidate();
        }
    }

    /**
     * Every kind of adapter change just re-reads range and offset; positions and counts are
     * ignored.
     */
    final class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateScrollRange();
        }


        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateScrollRange();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateScrollRange();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateScrollRange();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateScrollRange();
        }
    }
}
