/*
 * Passes the end of LotteryFlipLayout's gather animation on to that layout's end listener. The
 * listener is read only when the animation ends, so one set after the animation starts is still
 * called.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GatherEndListener extends AnimatorListenerAdapter {
    final LotteryFlipLayout owner;

    GatherEndListener(LotteryFlipLayout layout) {
        super();
        this.owner = layout;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        if (!(owner.listener == null)) {
            owner.listener.onEnd();
        }
    }
}
