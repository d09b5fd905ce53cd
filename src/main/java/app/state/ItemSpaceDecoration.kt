package app.state

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list: [horizontal] pixels on each side, [vertical] pixels above
 * each item and below the last one.
 */
class ItemSpaceDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.set(horizontal, vertical, horizontal, if (position == last) vertical else 0)
    }
}
