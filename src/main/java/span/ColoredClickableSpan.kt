package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in [textColor], underlined when [underline] is set; while [pressed] is
 * set its background takes [pressedBgColor].
 */
abstract class ColoredClickableSpan(
    private val textColor: Int,
    private val pressedBgColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.bgColor = if (pressed) pressedBgColor else 0
        ds.isUnderlineText = underline
    }
}
