/*
 * Updates the toolbar title on every scroll: it is empty while position 0 is the first visible
 * item, and otherwise shows the user's title, or empty if there is no user.
 */
package com.dorteno.app.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookDetailBinding

class BookDetailScrollListener(
    private val fragment: BookDetailFragment,
    private val layoutManager: GridLayoutManager,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val binding = fragment.binding!! as BookDetailBinding
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        // An empty list gives position -1, which takes the title branch.
        val titleStatus = if (firstPos == 0) {
            ""
        } else {
            fragment.user?.title ?: ""
        }
        binding.toolbar.setTitle(titleStatus)
    }
}
