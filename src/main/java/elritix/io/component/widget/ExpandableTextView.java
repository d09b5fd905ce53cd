/*
 * Draws text through a StaticLayout and can cut it to a line limit, switching between the
 * collapsed and full text on toggleExpanded. onMeasure first builds the full layout to count its
 * lines. If the count exceeds the maxLines attribute and the view is not expanded, it rebuilds a
 * layout that stops at the last visible character of the limit line. The views in collapsedViews
 * are shown while the text is cut and hidden otherwise, and onDraw paints whichever layout
 * onMeasure left behind.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import dmw.comicworld.app.R;

public class ExpandableTextView extends View {
    private TextPaint textPaint;

    private StaticLayout layout;
    private CharSequence text;

    private boolean expandable = false;
    private boolean expanded = false;

    /**
     * A public set that callers fill with views meant to appear only while the text is collapsed.
     * Because it is a HashSet, adding the same view twice has no effect.
     */
    public Set<View> collapsedViews = new HashSet<>();

    /**
     * The character index where the truncated layout stops. It is reset to the full length
     * whenever non-null text is set.
     */
    private int textEnd;
    private int lineCount;
    private int defaultMaxLines;
    private int currentMaxLines;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // get all attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        int textColor = a.getColor(R.styleable.ExpandableTextView_android_textColor, Color.BLACK);
        // Without a textSize attribute the size is 16 raw pixels, not scaled by density.
        int textSize = a.getDimensionPixelSize(R.styleable.ExpandableTextView_android_textSize, 16);
        // The default, Integer.MAX_VALUE, means no line count can exceed it, so the text never
        // becomes expandable.
        defaultMaxLines = a.getInt(R.styleable.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        currentMaxLines = defaultMaxLines;
        text = a.getText(R.styleable.ExpandableTextView_android_text);
        if (text != null) {
            textEnd = text.length();
        }

        //initialization
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        a.recycle();
    }

    private StaticLayout buildLayout(int w, boolean truncated) {
        if (truncated) {
            // Lays out only text[0, textEnd) with the same 1.5× spacing as the full layout,
            // passing TruncateAt.END with an ellipsize width of w / 2.
            return new StaticLayout(text, 0, textEnd, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false, TextUtils.TruncateAt.END, w / 2);
        } else {
            return new StaticLayout(text, 0, text.length(), textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
        }
    }

    private void hideViews() {
        for (View view : collapsedViews) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void showViews() {
        for (View view : collapsedViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setMaxLines only requests a layout, and the re-measure runs later, so onMeasure already sees
     * the flipped expanded flag.
     */
    public final void toggleExpanded() {
        // Expand and hide the views shown while collapsed
        if (!expanded) {
            setMaxLines(Integer.MAX_VALUE);
            hideViews();
        } else {
            setMaxLines(defaultMaxLines);
            // Collapse and show the views again
            showViews();
        }
        expanded = !expanded;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layout != null) {
            canvas.save();
            // The padding offset matches w in onMeasure, which excludes the left and right
            // padding.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int w = widthSize - getPaddingLeft() - getPaddingRight();

        // The layout is rebuilt when there is none, the width changed, or the line limit differs
        // from the layout's line count. A collapsed layout with maxLines 3 normally has 3 lines
        // and is reused. While expanded, currentMaxLines is Integer.MAX_VALUE, so the rebuild runs
        // on every measure.
        if (layout == null || layout.getWidth() != w || currentMaxLines != layout.getLineCount()) {
            // Null or empty text leaves layout null, so nothing is drawn.
            if (text != null && text.length() != 0) {
                //Create the full text layout (to check whether it can be collapsed)
                layout = buildLayout(w, false);
                lineCount = layout.getLineCount();
                expandable = lineCount > defaultMaxLines;
                if (expandable && !expanded) {
                    // This is the offset just past the last visible character of the final allowed
                    // line. With maxLines 3 it is the end of line index 2.
                    textEnd = layout.getLineVisibleEnd(currentMaxLines - 1);
                    layout = buildLayout(w, true);
                    // The collapsed-only views are shown while the text is cut; text that fits, or
                    // expanded text, hides them.
                    showViews();
                } else {
                    hideViews();
                }
            }
        }

        int width;
        int height;
        if (layout == null) {
            // Without text, the width takes the full offered size and the height only the vertical
            // padding.
            width = resolveSize(widthSize, widthMeasureSpec);
            height = resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        } else {
            // layout.getWidth() equals w, so before resolveSize this is the full offered width.
            width = layout.getWidth() + getPaddingLeft() + getPaddingRight();
            height = layout.getHeight() + getPaddingTop() + getPaddingBottom();
            width = resolveSize(width, widthMeasureSpec);
            height = resolveSize(height, heightMeasureSpec);
        }
        PrintStream out = System.out;

        setMeasuredDimension(width, height);
    }


    /**
     * requestLayout makes onMeasure compare the new limit and rebuild, and postInvalidate repaints
     * with the result.
     */
    void setMaxLines(int maxLines) {
        currentMaxLines = maxLines;
        requestLayout();
        postInvalidate();
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (text != null) {
            this.textEnd = text.length();
        }
        // Dropping the layout forces onMeasure to rebuild for the new text. If the new text is
        // null, textEnd keeps its old value.
        if (layout != null) {
            layout = null;
        }
        requestLayout();
        invalidate();
    }
}
