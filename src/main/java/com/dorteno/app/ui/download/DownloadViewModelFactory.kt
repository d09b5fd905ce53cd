/*
 * Builds one of three view models for the same book and chapter, choosing by type and not by the
 * class the caller asks for. Type 0 gives a DownloadViewModel, type 1 a BookReaderViewModel with
 * book and task repositories from AppComponents, and any other value a BatchSubscribeLogViewModel
 * with an account repository.
 */
package com.dorteno.app.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ui.reader.BookReaderViewModel
import com.dorteno.app.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel
import group.deny.goodbook.injection.AppComponents

class DownloadViewModelFactory(
    val bookId: Int,
    val chapterId: Int,
    val type: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            0 -> {
                // Type 0 only goes ahead when a DownloadViewModel can be cast to the requested
                // class; otherwise it throws.
                if (modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    DownloadViewModel(bookId, chapterId) as T
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
            1 -> {
                // Unlike the other branches, this one makes no class check, so the unchecked cast
                // returns a BookReaderViewModel whatever modelClass is.
                @Suppress("UNCHECKED_CAST")
                BookReaderViewModel(
                    bookId, chapterId, bookRepository = AppComponents.createBookRepository(),
                    systemRepository = AppComponents.createTaskRepository()
                ) as T
            }
            else -> {
                if (modelClass.isAssignableFrom(BatchSubscribeLogViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    BatchSubscribeLogViewModel(
                        bookId, chapterId, repository = AppComponents.createAccountRepository()
                    ) as T
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }
        }
    }
}
