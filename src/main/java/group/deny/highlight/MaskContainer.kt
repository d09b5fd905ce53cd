package group.deny.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.KeyEvent
import android.widget.FrameLayout
import group.deny.highlight.shape.HighlightShape

/**
 * The dimmed layer laid over the screen: it cuts a hole of each shape when [enableHighlight] is
 * on and, with [interceptBackPressed], takes the back key to dismiss itself.
 */
class MaskContainer(context: Context) : FrameLayout(context) {
    var enableHighlight = true
    var interceptBackPressed = false
    var onBackPressed: (() -> Unit)? = null
    var shapes: List<HighlightShape> = emptyList()

    init {
        setWillNotDraw(false)
        // Clearing pixels needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
        isFocusableInTouchMode = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(MASK_COLOR)
        if (!enableHighlight) return
        for (shape in shapes) {
            shape.paint.xfermode = CLEAR
            canvas.drawPath(shape.getPath(), shape.paint)
            shape.paint.xfermode = null
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (interceptBackPressed && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) onBackPressed?.invoke()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private companion object {
        const val MASK_COLOR = 0xB3000000.toInt()
        val CLEAR = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}
