/*
 * Sizes a FrameLayout so that its height over its width matches a ratio read from an "a,b"
 * attribute string or set in code. onMeasure keeps whichever dimension the parent gives exactly
 * and derives the other one from the ratio. It then measures every visible child against that
 * size. Without a positive ratio it measures as a plain FrameLayout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import dmw.comicworld.app.R;

/**
 * @desc FrameLayout with aspect ratio
 */
public class AspectRatioLayout extends FrameLayout {

    /**
     * Both stay 0 unless the attribute parses or setAspectRatio is called, and 0 in either one
     * makes onMeasure fall back to normal measuring.
     */
    private float ratioWidth;
    private float ratioHeight;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        String aspectRatio = a.getString(R.styleable.AspectRatioLayout_ARL_aspect_ratio);
        // Only two unsigned integers separated by a single comma, with no spaces, are accepted.
        // Inputs such as "16:9" or "1.5,1" leave the ratio unset.
        if (aspectRatio != null && aspectRatio.matches("\\d+,\\d+")) {
            String[] ratioArray = aspectRatio.split(",");
            ratioWidth = Float.parseFloat(ratioArray[0]);
            ratioHeight = Float.parseFloat(ratioArray[1]);
        }
        a.recycle();
    }

    public final void setAspectRatio(float w, float h) {
        ratioWidth = w;
        ratioHeight = h;
        requestLayout();
    }

    public float getAspectRatio() {
        // Width over height. While both are still 0 this float division yields NaN.
        return ratioWidth / ratioHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如果尚未设置宽高比，则需要以正常方式进行测量
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 根据提供的widthMeasureSpec和heightMeasureSpec，计算并设置FrameLayout的最终宽度和高度尺寸
        // 以满足宽高比率
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // MeasureSpec.EXACTLY是精确尺寸，当我们将控件的layout_width或layout_height指定为具体数值时生效；
        // 或者指定为match_parent属性时有效，它代表父控件要求该控件和自己的尺寸一样
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
            // Width wins when both dimensions are exact. With ratio 16,9 and an exact width of
            // 320, height is (int)(320 × 0.5625) = 180.
            height = (int) (width * (ratioHeight / ratioWidth));
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
            // With ratio 16,9 and an exact height of 180, width is (int)(180 × 1.777…) = 320.
            width = (int) (height * (ratioWidth / ratioHeight));
        } else {
            // When neither dimension is exact (wrap_content or unspecified), the view measures 0×0
            // and its children are measured against 0.
            width = 0;
            height = 0;
        }

        // 测量每个子组件的大小
        // 例如，LinearLayout可以处理其子组件有weight属性的情况
        // RelativeLayout可以处理子组件跟父控件有margin需要或相对位置等情况
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // The specs passed are EXACTLY width and height. measureChildWithMargins subtracts
            // padding and the child's margins from them and combines the rest with the child's own
            // layout_width and layout_height.
            measureChildWithMargins(child,
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0
            );
        }

        setMeasuredDimension(width, height);
    }

}
