/*
 * ItemTouchHelper callback for the library list that allows dragging in every direction and no
 * swiping, but reports each move as not taken. It holds the adapter, the listening LibraryFragment
 * and drag-state fields as public properties.
 */
package com.dorteno.app.ui.library

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class LibraryItemTouchCallback(
    val adapter: BaseQuickAdapter<*, *>,
    val listener: LibraryFragment,
) : ItemTouchHelper.Callback() {

    var foregroundView: View? = null

    var dragFromPosition: Int = 0

    var dragToPosition: Int = 0

    var swipeDirection: Int = 0

    var touchTag: String = ""

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag in all four directions (UP | DOWN | LEFT | RIGHT), no swipe.
        return makeMovementFlags(15, 0)
    }

    /**
     * Returning false tells ItemTouchHelper the item was not moved, so onMoved is not called and
     * this callback leaves the adapter order unchanged.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

}
