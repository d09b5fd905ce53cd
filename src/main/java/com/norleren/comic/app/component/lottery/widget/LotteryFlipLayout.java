/*
 * Runs a draw sequence over a grid of flip cards. flipChildrenFrom flips the tapped card at once,
 * then every other card in child order at 300 ms steps. After the last flip, moveChildrenToCenter
 * slides all cards onto the second child's position and fades out all but the tapped one.
 * GatherEndListener then tells the registered OnEndFlipListener that the sequence is over.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.widget.GridFlowLayout;

public class LotteryFlipLayout extends GridFlowLayout {
    LotteryFlipLayout.OnEndFlipListener listener;

    public LotteryFlipLayout(Context context) {
        super(context);
    }

    public LotteryFlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void moveChildrenToCenter(int elementIndex) {
        // The second child's position is the gather point, so at least two children are needed.
        // Each card's target translation is the offset from its laid-out X and Y to that point.
        float centerX = getChildAt(1).getX();
        float centerY = getChildAt(1).getY();
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", centerX - view.getX());
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", centerY - view.getY());
            if (i != elementIndex) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0);
                animatorList.add(alpha);
            }
            animatorList.add(translationX);
            animatorList.add(translationY);
        }
        animatorSet.playTogether(animatorList);
        animatorSet.setDuration(500);
        animatorSet.addListener(new GatherEndListener(this));
        animatorSet.start();
    }

    public final void flipChildrenFrom(View childView) {
        if (childView instanceof FlipLayout) {
            int index = indexOfChild(childView);
            int childCount = getChildCount();
            List<FlipLayout> flipLayouts = new ArrayList<>();
            flipLayouts.add((FlipLayout) childView);
            for (int i = 0; i < childCount; i++) {
                if (i != index) {
                    // Each child is cast to FlipLayout, so every child must be one or this throws
                    // ClassCastException.
                    flipLayouts.add((FlipLayout) getChildAt(i));
                }
            }
            for (int i = 0; i < flipLayouts.size(); i++) {
                FlipLayout flipLayout = flipLayouts.get(i);
                final int min = 300;
                if (i > 0) {
                    // Card i in the list starts at i*300+300 ms, e.g. the second (i=1) at 600 ms
                    // and the third at 900 ms.
                    postDelayed(flipLayout::flip, i * min + 300);
                } else {
                    flipLayout.flip();
                }
            }
            // With n children the last flip starts at n*300 ms and its back finishes at n*300+448
            // ms. Gathering starts at n*300+600, e.g. 3300 ms for nine cards.
            postDelayed(() -> moveChildrenToCenter(index), childCount * 300 + 300 * 2);
        }
    }

    public void setOnEndFlipListener(LotteryFlipLayout.OnEndFlipListener listener) {
        this.listener = listener;
    }

    public interface OnEndFlipListener {
        void onEnd();
    }
}
