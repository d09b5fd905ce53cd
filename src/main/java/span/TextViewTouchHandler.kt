package span

import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView

/**
 * Makes the ClickableSpans of [textView]'s text tappable: a span under a touch is marked pressed
 * (ColoredClickableSpan) and clicked when the finger lifts over it. Returns whether a span took
 * the touch, so touches outside any span fall through to the view.
 */
class TextViewTouchHandler(private val textView: TextView) {

    private var pressedSpan: android.text.style.ClickableSpan? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        val text = textView.text as? Spannable ?: return false
        val span = spanAt(text, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = span
                setPressed(span, true)
            }
            MotionEvent.ACTION_UP -> {
                val pressed = pressedSpan
                setPressed(pressed, false)
                pressedSpan = null
                if (pressed != null && pressed == span) pressed.onClick(textView)
                return pressed != null
            }
            MotionEvent.ACTION_CANCEL -> {
                setPressed(pressedSpan, false)
                pressedSpan = null
            }
        }
        return pressedSpan != null
    }

    private fun setPressed(span: android.text.style.ClickableSpan?, pressed: Boolean) {
        if (span is ColoredClickableSpan) {
            span.pressed = pressed
            textView.invalidate()
        }
    }

    private fun spanAt(text: Spannable, event: MotionEvent): android.text.style.ClickableSpan? {
        val layout = textView.layout ?: return null
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return text.getSpans(offset, offset, android.text.style.ClickableSpan::class.java).firstOrNull()
    }
}
