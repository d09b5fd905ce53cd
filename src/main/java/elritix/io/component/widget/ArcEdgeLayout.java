/*
 * A FrameLayout that paints a filled, color-configurable arc shape over the bottom edge of its
 * children. onSizeChanged rebuilds the path from the measured size, the direction and the arc
 * height. dispatchDraw fills the path after the children are drawn, so the arc covers them instead
 * of sitting behind them.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dmw.comicworld.app.R;

public class ArcEdgeLayout extends FrameLayout {
    private int arcHeight;
    private int direction;
    private int arcColor;
    private Paint paint;
    private Path path;

    public ArcEdgeLayout(Context context) {
        this(context, null);
    }

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcEdgeLayout);
        direction = a.getInt(R.styleable.ArcEdgeLayout_elritix_arc_direction, 0);
        arcHeight = a.getDimensionPixelSize(R.styleable.ArcEdgeLayout_elritix_arc_height, 0);
        arcColor = a.getColor(R.styleable.ArcEdgeLayout_elritix_arc_color, Color.WHITE);
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        path = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clears no flags and sets anti-aliasing, bitmap filtering and dithering for everything
        // drawn on this canvas, children included, which smooths the curve's edge.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG
                | Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG));
        super.dispatchDraw(canvas);
        canvas.save();
        paint.setColor(arcColor);
        canvas.drawPath(path, paint);
        canvas.restore();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // direct is -1 only when direction is 0, and only that branch uses it.
        int direct = direction == 0 ? -1 : 1;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        path.reset();
        // Direction 0 fills the region between the bottom edge and a curve bulging upward. A
        // quadratic curve reaches half its control offset, so with height 200 and arcHeight 20 the
        // control sits at y 160 and the curve's peak at y 180.
        if (direction == 0) {
            path.moveTo(0, height);
            // control point above the bottom middle, end point at the bottom right
            path.quadTo(width / 2, height + direct * arcHeight * 2, width, height);
        } else {
            // 如果圆弧向上拱起，不能用控制点为中间顶点的默认方式
            // 否则效果会是向下凹陷的弧线
            // 这里手动设置曲线起始点位置为左中位置，作为控制点吸引曲线，结束点为右中位置
            path.moveTo(0, height - arcHeight);
            // The curve's midpoint lands at y = 0.25(h−a) + 0.5(h+a) + 0.25(h−a) = h. With height
            // 200 and arcHeight 20 it starts and ends at y 180 and touches the bottom at the
            // centre, so the filled shape covers the two bottom corners.
            path.quadTo((width / 2), height + arcHeight, width, height - arcHeight);
            path.lineTo(width, height);
            path.lineTo(0, height);
        }
        path.close();
    }
}
