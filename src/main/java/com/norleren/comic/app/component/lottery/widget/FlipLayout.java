/*
 * Holds two children and swaps them with a card-flip animation. Inflation takes the first child as
 * the front and the second as the back, and turns the back edge-on at -90 degrees and fully
 * transparent. flip() then turns the front to 90 degrees while fading it out, and brings the back
 * to 0 degrees and full opacity.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlipLayout extends FrameLayout {
    private View frontView, backView;

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is turned off here, and below on the outline and padding, so rotating children
        // can draw past this frame's bounds mid-flip.
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    public void flip() {
        frontView.animate()
                .rotationY(90)
                .alpha(0)
                .setDuration(300);

        // The back starts 148 ms after the front, so the two 300 ms turns overlap. Both fields
        // come from onFinishInflate, which must have run first.
        backView.animate()
                .rotationY(0)
                .setStartDelay(148)
                .alpha(1)
                .setDuration(300);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Outside the layout editor any count other than two fails inflation at once.
        if (getChildCount() != 2 && !isInEditMode()) {
            throw new IllegalStateException("The ClipLayout must be 2 child view.");
        }
        frontView = getChildAt(0);
        backView = getChildAt(1);
        backView.setRotationY(-90);
        backView.setAlpha(0);
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
    }
}
