/*
 * Builds the reader's view model from the book, chapter and bookmark ids plus a history
 * repository. It returns SubscribeViewModel whatever class is requested.
 */
package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.goodbook.injection.AppComponents

class ReaderViewModelFactory(
    val bookId: Int,
    val chapterId: Int,
    val bookmarkId: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each created view model gets a new repository.
        val repository = AppComponents.createHistoryRepository()
        return SubscribeViewModel(bookId, chapterId, bookmarkId, repository) as T
    }
}
