/*
 * Draws the code as squares over an edit text that keeps its own input. The length filter caps the
 * text at FIELDS characters and the cursor and background are turned off. onDraw never calls super
 * and paints every square and character itself. The colours start from the view's text and hint
 * colours, and the setters change them and redraw.
 */
package com.dorteno.app.ui.settings.email.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The e-mail verification code field: one square per character of the FIELDS-character code, the
 * squares already filled and the next one drawn in the highlight colour, the others in the hint
 * colour, each character centred in its square in the text paint colour.
 */
public class SquarePinField extends AppCompatEditText {
    public static final int FIELDS = 5;

    private final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint;

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Strokes scale with density: one dp for plain squares and two for highlighted ones, so 3
        // and 6 px at density 3.
        float stroke = context.getResources().getDisplayMetrics().density;
        fieldPaint.setStyle(Paint.Style.STROKE);
        fieldPaint.setStrokeWidth(stroke);
        fieldPaint.setColor(getCurrentHintTextColor());
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(stroke * 2);
        highlightPaint.setColor(getCurrentTextColor());
        // Copies the view's paint to keep its text size and typeface, so that centring this copy
        // leaves the EditText's own paint alone.
        textPaint = new Paint(getPaint());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getCurrentTextColor());
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIELDS)});
        setCursorVisible(false);
        setBackground(null);
    }

    public int getHighlightPaintColor() {
        return highlightPaint.getColor();
    }

    public void setHighlightPaintColor(int color) {
        highlightPaint.setColor(color);
        invalidate();
    }

    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / FIELDS;
        // For example, width 500, height 120 and density 3 give cell 100 and side min(100, 120) -
        // 12 = 88.
        float side = Math.min(cell, height) - highlightPaint.getStrokeWidth() * 2;
        float top = getPaddingTop() + (height - side) / 2;
        // Ascent is negative, so this puts the glyphs' vertical middle at the square's centre.
        float baseline = top + side / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < FIELDS; i++) {
            float centre = getPaddingLeft() + cell * i + cell / 2;
            // Using <= also highlights the square after the last character, where the next one
            // goes.
            Paint square = i <= length ? highlightPaint : fieldPaint;
            canvas.drawRect(centre - side / 2, top, centre + side / 2, top + side, square);
            if (i < length) {
                canvas.drawText(text, i, i + 1, centre, baseline, textPaint);
            }
        }
    }
}
