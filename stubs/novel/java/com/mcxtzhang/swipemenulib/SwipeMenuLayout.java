// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib), which no registry here serves: a plain
// container with the calls the app makes. It has no swipe gesture, so no menu is ever open to close.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    private boolean swipeEnable = true;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void quickClose() {
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        return this;
    }
}
