/*
 * Hides a floating view by shrinking and fading it while content scrolls down, and brings it back
 * when content scrolls up, reacting to vertical nested scrolls inside a CoordinatorLayout.
 * isHiding is true while the hide animation runs, so further scroll events do not restart it.
 */
package dmw.comicworld.app.component.bookstore.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior {
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private boolean isHiding = false;

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior when a layout
     * names it in an attribute.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only an exactly vertical axis value is accepted here; any other value defers to the base
        // class.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // A positive dyConsumed means the content scrolled down; a view that is already hiding or
        // not visible is left alone.
        if (dyConsumed > 0 && !this.isHiding && child.getVisibility() == View.VISIBLE) {
            ViewCompat
                    .animate(child)
                    .scaleX(0.0F)
                    .scaleY(0.0F)
                    .alpha(0.0F)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            ScrollAwareFABBehavior.this.isHiding = true;
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            ScrollAwareFABBehavior.this.isHiding = false;
                            // INVISIBLE rather than GONE keeps the view's space in the layout, and
                            // it lets the show branch below detect the hidden state.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                            // A cancelled hide leaves visibility alone, so the view stays VISIBLE
                            // at whatever scale and alpha it had reached.
                            ScrollAwareFABBehavior.this.isHiding = false;
                        }
                    })
                    .start();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // Made visible first so the grow animation can be seen.
            child.setVisibility(View.VISIBLE);
            // setListener(null) clears the hide listener, since ViewCompat.animate reuses the
            // view's animator and the old listener would otherwise make the view invisible again
            // when this animation ends.
            ViewCompat
                    .animate(child)
                    .scaleX(1.0F)
                    .scaleY(1.0F)
                    .alpha(1.0F)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(null)
                    .start();
        }
    }
}
