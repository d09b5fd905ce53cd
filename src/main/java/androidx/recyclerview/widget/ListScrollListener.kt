package androidx.recyclerview.widget

import com.dorteno.app.ui.genre.GenreFragment

/**
 * Scroll listener of a screen's list; [kind] picks the screen. Kind 1, the genre grid: while the
 * user scrolls, the tab of the group at the top of the grid is selected; once a scroll that a tab
 * tap started comes to rest, a header that was below the screen is brought to the top and the
 * tabs follow the scrolling again.
 */
class ListScrollListener(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind != 1 || newState != RecyclerView.SCROLL_STATE_IDLE) return
        val fragment = target as GenreFragment
        if (fragment.needScroll) {
            fragment.needScroll = false
            val first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
            val index = fragment.scrollTargetPosition - first
            if (index >= 0 && index < recyclerView.childCount) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).top)
                return
            }
        }
        fragment.topSelectionEnabled = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 1 || recyclerView.childCount == 0) return
        val fragment = target as GenreFragment
        if (!fragment.topSelectionEnabled) return
        val first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val group = fragment.controller.topMap2[first] ?: return
        if (group != fragment.topController.selected) {
            fragment.topController.setSelect(group)
        }
    }
}
