/*
 * A ViewGroup that places its children in rows, left to right. onMeasure and onLayout walk the
 * children in the same order with the same wrap test: a child starts a new row when the current
 * row already holds something and the child's slot, margins included, would pass the inner right
 * edge. On the last allowed row, measuring stops counting further children, and layout gives every
 * remaining child empty bounds. Every child's layout params are made MarginLayoutParams, because
 * both passes cast to that type.
 */
package com.dorteno.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out left to right, wrapping onto new lines, and shows at most maxLines lines:
 * children that would start a further line are not shown.
 */
class LineLimitFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Setting this measures and lays out again. Because the row count starts at 1 and is only
     * compared for equality, a value of 0 or less never matches and the rows are not limited.
     */
    var maxLines = 1
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an UNSPECIFIED width there is no bound to wrap against, so this pass keeps every
        // child on one row.
        val wrap = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lines = 1
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the whole parent spec, not the space left on its row,
            // and its margins are added to its slot afterwards.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 check puts a child wider than the row on a row of its own instead
            // of leaving an empty row. For example, with 300 available and a row holding 120 +
            // 100, a 90-wide child needs 310 and wraps.
            if (wrap && lineWidth > 0 && lineWidth + childWidth > available) {
                // At the limit the loop ends: this child and all after it add nothing to the width
                // or the height.
                if (lines == maxLines) break
                lines++
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = max(lineHeight, childHeight)
            // The measured content width is that of the widest row, not the sum of all the rows.
            width = max(width, lineWidth)
        }
        // Adds the height of the last, unfinished row. With no visible children this is 0, and the
        // size is just the padding.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The inner right edge in the view's own coordinates; the wrap test below measures against
        // the width actually given, not the spec.
        val right = r - l - paddingRight
        var lines = 1
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var full = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // x - paddingLeft plays the same part as lineWidth in onMeasure. Once full is set, the
            // test is skipped.
            if (!full && x > paddingLeft && x + childWidth > right) {
                if (lines == maxLines) {
                    full = true
                } else {
                    lines++
                    x = paddingLeft
                    y += lineHeight
                    lineHeight = 0
                }
            }
            // After the limit is reached every later child is hidden, even a narrow one that would
            // still fit on the last row.
            if (full) {
                // Past the last line: laid out empty so it does not show.
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            // Moves on by the whole slot, so the next child's left margin starts after this
            // child's right margin.
            x += childWidth
            // The row height is the tallest slot on it, margins included; the next row's y is
            // moved down by that height.
            lineHeight = max(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    /**
     * This override and the generate methods below give every child MarginLayoutParams. Plain
     * params passed to addView are converted, so the casts in onMeasure and onLayout hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)
}
