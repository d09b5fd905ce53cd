/*
 * Opens the chapter download screen for the current book, passing its name, which is null until a
 * Book has arrived, and its numeric id.
 */
package com.dorteno.app.ui.bookdetail

import navigation.ChapterDownloadNavigator

class EnsureActionBarAction(private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val bookId = fragment.bookId.toInt()
        ChapterDownloadNavigator.startDownloadActivity(
            context,
            fragment.user?.name,
            bookId
        )
    }
}
