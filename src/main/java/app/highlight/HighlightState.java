package app.highlight;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.google.android.material.internal.MarginOffset;

import group.deny.highlight.shape.HighlightShape;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HighlightState {
    /**
     * Starts with two entries in this order: CORNER first, then LINE.
     */
    public final ArrayList shapes = CollectionsKt.arrayListOf(new ShapeBase[]{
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
    public MarginOffset padding = new MarginOffset();

    /** The view to highlight. */
    public HighlightState setHighLightView(View view) {
        targetView = view;
        return this;
    }

    /** A ready-made tip view, shown below the highlighted view. */
    public HighlightState setTipsView(View view) {
        anchorView = view;
        return this;
    }

    /** The placement rules of the tip (for example CORNER + OVAL), replacing the present ones. */
    public HighlightState setConstraints(List<ShapeBase> constraints) {
        shapes.clear();
        shapes.addAll(constraints);
        return this;
    }

    /** The tip's offsets from its place, in pixels. */
    public HighlightState setMarginOffset(MarginOffset offset) {
        padding = offset;
        return this;
    }
}
