/*
 * Scrolls the shelf list to the top when the emitted value is 0. A null or any other value is
 * ignored.
 */
package com.dorteno.app.ui.library

internal class ClickNavigationObserver(
    private val fragment: LibraryFragment
) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        if (p1 == 0) {
            // The empty check skips the scroll when the list has no rows.
            if (fragment.selectAdapter.data.isNotEmpty()) {
                fragment.binding.shelfList.scrollToPosition(0)
            }
        }
    }
}
