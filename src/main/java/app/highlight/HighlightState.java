package app.highlight;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.google.android.material.internal.o_2;

import group.deny.highlight.shape.HighlightShape;

import java.util.ArrayList;

import kotlin.collections.y_2;

public final class HighlightState {
    /**
     * Starts with two entries in this order: CORNER first, then LINE.
     */
    public final ArrayList shapes = y_2.e(new ShapeBase[]{
            ShapeStyle.CORNER,
            ShapeStyle.LINE
    });
    /**
     * -1 means no index chosen yet. Both indexes start there.
     */
    public int activeIndex = -1;
    public int previousIndex = -1;

    public View targetView;
    public View anchorView;
    public HighlightShape shape;
    public float offsetX;
    public float offsetY;
    public AlphaAnimation fadeAnimation;
    public RectF bounds = new RectF();
    public o_2 padding = new o_2(0, 0, 0, 0, 15);
}
