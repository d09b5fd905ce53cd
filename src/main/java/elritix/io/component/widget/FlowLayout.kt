/*
 * Measuring and layout walk the children the same way: x advances by each cell width, and a new
 * row starts when the next cell would overflow the padded width. onMeasure sums the row heights;
 * onLayout places each child in its cell.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right at their own sizes, starting a new row when one does not fit.
 */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private var itemClickListener: ((parent: View, view: View, position: Int) -> Unit)? = null

    /** A tap on a child, present or added later, goes to the listener with the child's position. */
    fun setItemClickListener(listener: (parent: View, view: View, position: Int) -> Unit) {
        itemClickListener = listener
        // Children added before the listener existed are handed to onViewAdded again, so they get
        // it too.
        for (i in 0 until childCount) onViewAdded(getChildAt(i))
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // indexOfChild is read at tap time, so positions stay right after children are added or
        // removed.
        itemClickListener?.let { listener -> child.setOnClickListener { listener(this, it, indexOfChild(it)) } }
    }

    /** The width each child takes in a row; by default its own. */
    protected open fun cellWidth(child: View): Int = child.measuredWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // AT_MOST caps each child at the padded width.
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = cellWidth(child)
            // Wraps only when the row already holds a cell, so a cell wider than maxWidth takes a
            // row alone. With maxWidth 100 and cells of 60, 30 and 50, the rows are [60, 30] and
            // [50].
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            x += w
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // Under EXACTLY the given width is kept; otherwise the widest row plus padding is used.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
        else widest + paddingLeft + paddingRight
        setMeasuredDimension(width, resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = cellWidth(child)
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            // Centres a child narrower than its cell; with the default cellWidth the offset is 0.
            val left = paddingLeft + x + (w - child.measuredWidth) / 2
            child.layout(left, paddingTop + y, left + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
