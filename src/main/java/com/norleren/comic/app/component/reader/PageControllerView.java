/*
 * Reader page controls: a toolbar and a bottom bar with index, previous, next, settings and
 * day/night buttons plus a page seek bar, all forwarded to a PageControllerListener. Child views
 * are looked up in onFinishInflate, so every method that touches them needs inflation done. Shown
 * state lives in the flags bit field, not in the view's visibility: show() slides both bars back
 * to zero translation and sets the controls bit. Repeat clicks on one button within 300 ms are
 * dropped.
 */
package com.norleren.comic.app.component.reader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import dmw.comicworld.app.R;

/**
 * 漫画阅读，底栏组件
 */
public class PageControllerView extends RelativeLayout implements View.OnClickListener {

    /**
     * Bit values combined in flags. isShown treats any nonzero combination as shown.
     */
    static int flagControls = 1;
    private static int flagBrightness = 2;
    private static int flagAnimating = 4;
    private AppCompatSeekBar progressBar;
    private ImageView brightnessIcon;
    int flags = 0;
    Toolbar toolbar;
    View bottomBar;
    private View indexButton;
    private View previousButton;
    private View nextButton;
    private View settingButton;
    private int clickedId;
    private PageControllerListener callback;
    /**
     * True while the brightness button shows the night icon, which offers the switch to night.
     */
    private boolean dayMode = true;
    /**
     * Mirror of the seek bar. It is updated on every change, including ones set in code, and
     * onProgressCommit receives it.
     */
    private int progress, maxProgress;


    public PageControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PageControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageControllerView(Context context) {
        super(context);
    }

    private void addFlag(int flag) {
        flags |= flag;
    }

    private void showBars() {
        addFlag(flagControls);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                toolbar.getTranslationY(), 0f);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomBar,
                "translationY", bottomBar.getTranslationY(), 0f);
        animatorSet.playTogether(topAnimator, bottomAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    private void showNightIcon() {
        brightnessIcon.setImageResource(R.drawable.ic_reader_night);
    }

    /**
     * Posted 300 ms after a click to clear clickedId, which lets that button take clicks again.
     */
    private Runnable hideRunnable = this::resetClickedId;

    private void resetClickedId() {
        clickedId = 0;
    }

    private void setFlag(int flag) {
        this.flags = flag;
    }

    public final void show() {
        // Uses the flag-based isShown, so once the controls bit is set, further calls do nothing
        // until flags returns to zero.
        if (!isShown()) {
            showBars();
        }
    }

    public final void setProgress(int progress, int maxProgress) {
        this.maxProgress = maxProgress;
        this.progress = progress;
        // setProgress also fires onProgressChanged with fromUser false, which updates the mirror
        // without calling onProgressChange.
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
    }

    @Override
    public boolean isShown() {
        // Overrides the View check, so this reports only the controls bit state and ignores real
        // visibility and ancestors.
        return !(flags == 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A repeat click on the same button before hideRunnable runs is ignored, e.g. a double tap
        // on next within 300 ms moves one page. A click on a different button goes through and
        // replaces clickedId.
        if (clickedId > 0 && clickedId == id) return;
        clickedId = id;
        postDelayed(hideRunnable, 300);
        if (id == R.id.reader_controller_previous) {
            if (callback != null) callback.onPreviousClick();
        } else if (id == R.id.reader_controller_index) {
            if (callback != null) callback.onIndexClick();
        } else if (id == R.id.reader_controller_next) {
            if (callback != null) callback.onNextClick();
        } else if (id == R.id.reader_controller_setting) {
            if (callback != null) callback.onSettingClick();
        } else if (id == R.id.reader_controller_brightness) {
            // The icon changes before the mode toggles: leaving day mode shows the day icon, and
            // the callback gets the new mode.
            if (dayMode) {
                brightnessIcon.setImageResource(R.drawable.ic_reader_day);
            } else {
                showNightIcon();
            }
            dayMode = !dayMode;
            if (callback != null) callback.onDayModeChange(dayMode);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.reader_controller_bottom_bar);
        indexButton = findViewById(R.id.reader_controller_index);
        previousButton = findViewById(R.id.reader_controller_previous);
        progressBar = (AppCompatSeekBar) findViewById(R.id.reader_controller_progress);
        nextButton = findViewById(R.id.reader_controller_next);
        settingButton = findViewById(R.id.reader_controller_setting);
        brightnessIcon = (ImageView) findViewById(R.id.reader_controller_brightness);
        indexButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        brightnessIcon.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PageControllerView.this.progress = progress;
                // Only user drags are sent as they happen. Changes made in code update the mirror
                // silently.
                if (callback != null && fromUser) {
                    callback.onProgressChange(PageControllerView.this.progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                // Fires when the drag ends, with the last progress seen. For example, dragging
                // from 10 to 25 sends changes along the way and one commit of 25.
                if (callback != null) {
                    callback.onProgressCommit(PageControllerView.this.progress);
                }
            }
        });
    }

    public void setCallback(final PageControllerListener callback) {
        this.callback = callback;
    }

    public void setDayMode(boolean dayMode) {
        // Acts only on a real change, and unlike a click it never notifies the callback.
        if (this.dayMode != dayMode) {
            this.dayMode = dayMode;
            if (dayMode) {
                showNightIcon();
            } else {
                brightnessIcon.setImageResource(R.drawable.ic_reader_day);
            }
        }
    }

    public interface PageControllerListener {
        void onSettingClick();

        void onProgressCommit(int progress);

        void onProgressChange(int progress);

        void onDayModeChange(boolean dayMode);

        void onNextClick();

        void onIndexClick();

        void onPreviousClick();
    }

}
