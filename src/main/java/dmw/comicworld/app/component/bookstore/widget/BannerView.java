/*
 * Shows a horizontally paged image carousel that loops without end and advances on a timer, with a
 * row of dots marking the current image. setData builds one dot per item and hands the items to an
 * inner adapter that reports a huge item count and maps each position back by modulo. The view
 * then jumps to a middle position that maps to the first item. A Handler tick moves one page
 * forward and re-highlights the dots, while a scroll listener resyncs currentPosition when paging
 * settles and pauses the timer during drags. Attaching, detaching and visibility changes start or
 * stop the timer.
 */
package dmw.comicworld.app.component.bookstore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dmw.comicworld.app.R;
import com.bumptech.glide.RequestManager;
import elritix.io.component.util.DensityUtils;
import elritix.io.component.widget.BannerRecyclerView;

/**
 * A BannerView displays images in a loop.
 */
public class BannerView extends FrameLayout {

    /** Internal Recycler View */
    private BannerRecyclerView recyclerView;
    /** Adapter of RecyclerView */
    private BannerAdapter adapter;

    /** Indicator View */
    private LinearLayout indicatorLayout;

    /** Indicator selected Drawable */
    private GradientDrawable selectedDrawable;
    /** Indicator normal Drawable */
    private GradientDrawable normalDrawable;

    /** Aspect ratio */
    private float aspectRatio = 1f;

    /**
     * Adapter position of the page being shown; taken modulo the item count, it gives both the
     * item and the dot to highlight.
     */
    private int currentPosition;
    /**
     * 0 before the first start, 1 while the timer runs, 2 after a stop; start and stop act only
     * when the state changes, so repeated calls post no duplicate ticks.
     */
    private int autoScrollState;

    private Handler handler = new Handler();

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public final void run() {
            // Reposts itself before the checks below, so the timer keeps ticking while the view is
            // hidden or empty and resumes moving as soon as it is shown with data.
            handler.postDelayed(autoScrollRunnable, intervalMillis);
            if (!isShown()) {
                return;
            }
            if (adapter.items.size() == 0) {
                return;
            }
            // Example: from currentPosition 1073741820, the tick scrolls to 1073741821, which with
            // four items is item 1 and the second dot.
            currentPosition += 1;
            recyclerView.smoothScrollToPosition(currentPosition);
            updateIndicatorLayout();
        }
    };

    private long intervalMillis = 5000;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultDimens = DensityUtils.dpToPx(8);
        // Attributes are read by index into the BannerView styleable; missing ones fall back to
        // 8dp padding, the given colors and a ratio of 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        int indicatorPadding = typedArray.getDimensionPixelSize(2, defaultDimens);
        int indicatorNormalColor = typedArray.getColor(0, 0x7BFFFFFF);
        int indicatorSelectedColor = typedArray.getColor(1, 0x00FFFFFF | 0xFF000000);
        // Height over width, applied in onMeasure.
        aspectRatio = typedArray.getFloat(3, 1f);
        typedArray.recycle();

        adapter = new BannerAdapter();
        // Ids come from the image URL hash, so pages showing the same URL share an id across
        // notifyDataSetChanged.
        adapter.setHasStableIds(true);

        recyclerView = new BannerRecyclerView(context);
        indicatorLayout = new LinearLayout(context);

        addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Snaps each fling or drag to a single full page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Once a snap or smooth scroll settles, the first visible page is the shown
                    // one; reading it here keeps currentPosition right after a manual swipe too.
                    currentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    updateIndicatorLayout();
                    // Start auto scroll.
                    startAutoScroll(intervalMillis);

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A touch drag cancels the pending tick so the page does not move under the
                    // finger; the idle branch above rearms it.
                    stopAutoScroll();
                }
            }
        });

        indicatorLayout.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        normalDrawable = new GradientDrawable();
        // Width, height and corner radius all equal the indicator padding, so each dot is round
        // and as large as the padding around the dot row.
        normalDrawable.setSize(indicatorPadding, indicatorPadding);
        normalDrawable.setColor(indicatorNormalColor);
        normalDrawable.setCornerRadius(indicatorPadding);

        selectedDrawable = new GradientDrawable();
        selectedDrawable.setSize(indicatorPadding, indicatorPadding);
        selectedDrawable.setColor(indicatorSelectedColor);
        selectedDrawable.setCornerRadius(indicatorPadding);
    }

    public final void stopAutoScroll() {
        // Only a running timer is stopped; removeCallbacksAndMessages(null) clears every pending
        // post on this handler, and the only thing posted to it is the auto scroll tick.
        if (autoScrollState == 1) {
            autoScrollState = 2;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void startAutoScroll(long scrollInterval) {
        // The interval is stored even when the timer already runs, and the next repost uses it.
        intervalMillis = scrollInterval;
        if (autoScrollState != 1) {
            autoScrollState = 1;
            handler.postDelayed(autoScrollRunnable, intervalMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll(intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Example: a measured width of 1080 with ratio 0.5 gives 540, then top and bottom padding
        // are added, and the children get that total as an exact height.
        int h = (int) (w * aspectRatio);
        h = h + getPaddingTop() + getPaddingBottom();
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAutoScroll(intervalMillis);
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Sets the items to display; an empty list is ignored.
     * @param items A list of {@link BannerItem}.
     */
    public void setData(List<? extends BannerItem> items) {
        if (items.isEmpty()) {
            return;
        }

        handler.removeCallbacksAndMessages(null);

        int defaultDimens = DensityUtils.dpToPx(8);

        // Rebuilds the dots from scratch, with the first one selected to match the origin position
        // chosen below.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ImageView indicatorItem = new ImageView(getContext());
            indicatorItem.setImageDrawable(i == 0 ? selectedDrawable : normalDrawable);
            // 8dp divided by 3 in whole pixels, used as left and right padding to space the dots.
            int indicatorPadding = defaultDimens / 3;
            indicatorItem.setPadding(indicatorPadding, 0, indicatorPadding, 0);
            indicatorLayout.addView(indicatorItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Copied into a new list, so later changes to the caller's list do not reach the adapter.
        adapter.items = new ArrayList<>(items);
        adapter.notifyDataSetChanged();

        // Starting mid-range lets the user swipe backward as well as forward, and rounding down to
        // a multiple of the item count maps the start to item 0. Example: 1073741823 with 4 items
        // leaves remainder 3, giving 1073741820; with 3 items the remainder is 0 and the value
        // stays.
        int originPosition = Integer.MAX_VALUE / 2;
        if (originPosition % items.size() != 0) {
            originPosition -= originPosition % items.size();
        }

        // Move to origin position.
        currentPosition = originPosition;
        recyclerView.scrollToPosition(originPosition);

        // Rearms the auto-scroll tick dropped above if auto scroll is still running. The move above
        // may have started one already (it ends a drag), so that one is dropped first.
        if (autoScrollState == 1) {
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, intervalMillis);
        }
    }

    /**
     * Sets the listener to get a callback when the item in BannerView is clicked.
     * @param listener Listener
     */
    public void setOnItemClickListener(BannerView.OnItemClickListener listener) {
        adapter.listener = listener;
    }

    /**
     * Highlights the indicator of the current position.
     */
    private void updateIndicatorLayout() {
        int childCount = indicatorLayout.getChildCount();
        if (childCount == 0) {
            return;
        }
        // Example: four dots and position 1073741822 give mod 2, so the third dot is selected and
        // all the others are reset.
        int mod = currentPosition % childCount;
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageDrawable(i == mod ? selectedDrawable : normalDrawable);
        }
    }

    public interface BannerItem<T> {

        /**
         * The id of current item.
         * <p/>
         * Used to trigger the click event.
         * @return Item Id
         * @see BannerView#setOnItemClickListener(BannerView.OnItemClickListener)
         */
        T getId();

        /**
         * The image url of current item.
         * <p/>
         * Used to load the image.
         * @return Image Url
         */
        String getImageUrl();
    }

    final class BannerAdapter extends RecyclerView.Adapter {

        OnItemClickListener listener;
        List<BannerItem> items = new ArrayList<>();

        @Override
        public final long getItemId(int position) {
            // Wraps the virtual position to a real item; for example, position 9 with 4 items
            // reads item 1.
            int p = position % items.size();
            return items.get(p).getImageUrl().hashCode();
        }

        @Override
        public final int getItemCount() {
            if (items.isEmpty()) return 0;
            // Reports an effectively endless list so the carousel never reaches an end; each
            // position-based method here wraps with modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Light grey backdrop that shows until Glide finishes loading the image.
            imageView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            BannerImageHolder viewHolder = new BannerImageHolder(imageView);
            // The listener reads the holder's adapter position at click time, so a recycled holder
            // reports the item it shows now.
            viewHolder.itemView.setOnClickListener(v -> BannerAdapter.this.onItemClick(viewHolder, v));
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerImageHolder bannerImageHolder = (BannerImageHolder) holder;
            if (items.isEmpty()) {
                return;
            }
            position = position % items.size();
            BannerItem item = items.get(position);

            // Glide is tied to the item view's context; loading into an ImageView replaces any
            // earlier request for that same view.
            RequestManager glideRequestManager = Glide.with(bannerImageHolder.itemView.getContext());
            glideRequestManager
                    .load(item.getImageUrl())
                    .into(bannerImageHolder.imageView);
        }

        private void onItemClick(BannerImageHolder holder, View view) {
            if (listener != null) {
                // Wraps the virtual adapter position to the index of the clicked item before its
                // id goes to the listener.
                int position = holder.getAdapterPosition() % items.size();
                BannerItem item = items.get(position);
                listener.onItemClick(item.getId());
            }
        }
    }

    final static class BannerImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        BannerImageHolder(View itemView) {
            super(itemView);
            // The item view is itself the ImageView built in onCreateViewHolder.
            imageView = (ImageView) itemView;
        }
    }

    public interface OnItemClickListener {
        /**
         * Called when an item is clicked.
         * @param item Id of the clicked item
         * @see BannerView#setOnItemClickListener(BannerView.OnItemClickListener)
         */
        void onItemClick(Object item);
    }
}
