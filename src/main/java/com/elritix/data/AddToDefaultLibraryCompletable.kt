package com.elritix.data

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import nb.Book

/**
 * Puts the book on the user's shelf, in the folder pinned on top (the default library; none puts
 * it at the top level). A book already on the shelf stays as it is.
 */
internal class AddToDefaultLibraryCompletable(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : Function<Book, CompletableSource> {
    override fun apply(book: Book): CompletableSource = Completable.fromAction {
        val store = repository.coreStore.databaseStore
        val userId = repository.coreStore.getBalance()
        store.addBookToShelf(book, userId, store.getTopFolderName(userId))
    }
}
