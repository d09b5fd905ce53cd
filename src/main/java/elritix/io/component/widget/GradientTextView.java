/*
 * A TextView whose glyphs are painted with a horizontal linear gradient, from GT_startColor at the
 * left edge to GT_endColor at the right, both black by default. onSizeChanged recreates the shader
 * so it always spans the current width. The onDraw and onMeasure overrides only call super.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import dmw.comicworld.app.R;

public class GradientTextView extends AppCompatTextView {
    private int startColor;
    private int endColor;

    /**
     * This constructor reads no attributes, so both colors stay 0 (fully transparent) and so does
     * the gradient.
     */
    public GradientTextView(Context context) {
        super(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        startColor = a.getColor(R.styleable.GradientTextView_GT_startColor, Color.BLACK);
        endColor = a.getColor(R.styleable.GradientTextView_GT_endColor, Color.BLACK);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is tied to the view's paint in pixel coordinates, so a width of 300 runs it
        // from x 0 to 300. CLAMP holds the end colors beyond that range.
        LinearGradient gradient = new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
    }
}
