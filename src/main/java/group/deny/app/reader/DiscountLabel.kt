/*
 * Holds a discount label's styling values and reusable drawing objects. buildLayout wraps a text
 * with the label's own textPaint into a StaticLayout as wide as the page less its side margins.
 */
package group.deny.app.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import drawable.TextLayoutCache
import com.dorteno.app.ui.reader.drawable.ChapterUnlockDrawable
import ld.CoverLayout

class DiscountLabel(
    val discountStyle: Int,
    val cornerRadius: Float,
    val discountText: String,
    val paddingStart: Int,
    val paddingTop: Int,
    val paddingEnd: Int,
    val paddingBottom: Int,
    val marginStart: Int,
    val marginEnd: Int,
    val isBold: Boolean
) {
    val textCache = TextLayoutCache()
    val canvas = Canvas()
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var backgroundDrawable: ChapterUnlockDrawable? = null
    val textBounds = Rect()

    /**
     * Text wraps inside the page width less marginStart on both sides.
     */
    fun buildLayout(layout: CoverLayout, text: String, isCenter: Boolean): StaticLayout {
        val maxWidth = layout.width - layout.option.marginStart * 2
        // Text is cut to at most 10 lines, with an ellipsis at the end of the last one. Line
        // spacing is 1.1× plus 1px. For example, width 1080 with marginStart 48 gives 984px per
        // line.
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxWidth.toInt())
            .setAlignment(if (isCenter) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(1f, 1.1f)
            .setMaxLines(10)
            .setEllipsize(TextUtils.TruncateAt.END).build()
    }
}
