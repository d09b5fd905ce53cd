/*
 * Stores a book's subscription state locally under the value from getBalance(). A whole-book
 * subscription goes through updateFavorite; otherwise the model's chapterIds are saved for that
 * book.
 */
package com.elritix.data

import com.elritix.data.network.model.BookSubscriptionModel

internal class SubscriptionChapterIdsSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : (BookSubscriptionModel) -> Unit {
    override fun invoke(model: BookSubscriptionModel) {
        // When wholeSubscribed is true, chapterIds is ignored.
        if (model.wholeSubscribed) {
            val store = repository.coreStore
            store.databaseStore.updateFavorite(store.getBalance(), bookId)
        } else {
            val store = repository.coreStore
            store.databaseStore.saveChapterSubscriptions(
                store.getBalance(),
                bookId,
                model.chapterIds
            )
        }
    }
}
