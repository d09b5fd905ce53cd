package kotlin.reflect;

import android.graphics.Canvas;
import android.text.TextPaint;

import model.LineItem;
import model.Word;

/**
 * Draws one line of chapter text.
 */
public final class v_2 {
    private v_2() {
    }

    /**
     * Draws [line] of [text] with its top at line.top; a paragraph's first line starts at [indent].
     * Justified, the space left in [lineWidth] is shared between the words, except on a
     * paragraph's last line.
     */
    public static void o(Canvas canvas, String text, LineItem line, float lineWidth, float indent,
                         TextPaint paint, boolean justify) {
        int count = line.getWords().size();
        float extra = justify && !line.isParagraphEnd() && count > 1
                ? (lineWidth - line.getWidth()) / (count - 1) : 0f;
        float x = line.isParagraphStart() ? indent : 0f;
        float baseline = line.getTop() - paint.getFontMetrics().ascent;
        for (Word word : line.getWords()) {
            String shown = word.getText().trim();
            if (!shown.isEmpty()) {
                int from = word.getStart() + word.getText().indexOf(shown);
                canvas.drawText(text, from, from + shown.length(), x, baseline, paint);
            }
            x += word.getAdvance() + extra;
        }
    }
}
