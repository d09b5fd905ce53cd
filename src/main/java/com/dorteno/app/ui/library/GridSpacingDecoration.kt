/*
 * Gives each item of a GridLayoutManager list a left and right offset so all columns have equal
 * width, with one spacing between columns and the same spacing at both outer edges, plus a bottom
 * gap; other layout managers get no offset.
 */
package com.dorteno.app.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vellerio.DensityUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * When true, adapter position 0 is a header that gets no offset, and columns are counted from
     * position 1.
     */
    var hasHeader = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == 0 && hasHeader) {
                return
            }
            val column = if (hasHeader) (itemPosition - 1) % spanCount else itemPosition % spanCount
            val spacing = DensityUtils.dpToPx(19f) // 间隔
            val outside = DensityUtils.dpToPx(19f) // 外部间隔
            // Each item takes total = ((spanCount-1)*spacing + 2*outside)/spanCount in offsets.
            // With 3 spans and spacing = outside = s, columns 0, 1 and 2 get left|right of s|s/3,
            // 2s/3|2s/3 and s/3|s, so adjacent items add up to s.
            outRect.left = (outside + column * (spacing - ((spanCount - 1) * spacing + 2 * outside) / spanCount.toFloat())).toInt()
            outRect.right = ((column + 1) * ((spanCount - 1) * spacing + 2 * outside) / spanCount.toFloat() - column * spacing - outside).toInt()
            outRect.bottom = DensityUtils.dpToPx(12f).toInt()
        }
    }
}
