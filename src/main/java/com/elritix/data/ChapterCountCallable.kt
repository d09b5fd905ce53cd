/*
 * Reads a book's stored count for a user, adds the guest count stored under user 0, and submits
 * the sum to the server. For example, a guest count of 3 with no user record gives 3. If both are
 * missing and force is false, it returns an error instead.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import entity.BookCount
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class ChapterCountCallable(
    val repository: BookDataRepository,
    val userId: Int,
    val bookId: Int,
    val force: Boolean,
) : Callable<Single<*>> {
    override fun call(): Single<*> {
        val store = repository.coreStore
        val dao = (store.databaseStore.db.target as AppDatabase).bookCountDao()
        // The guest record (user 0) is added to the user's own count.
        val guest = dao.find(0, bookId)
        val guestCount = guest?.count ?: 0
        var record = dao.find(userId, bookId)
        if (record == null) {
            record = BookCount(bookId, userId, 0, 0)
        }
        val count = record.copy(count = record.count + guestCount).count
        // A sum of zero or below is submitted only when force is true.
        return if (count <= 0 && !force) {
            Single.error<Any>(NoSuchElementException())
        } else {
            store.networkStore.api.submitCount(count)
        }
    }
}
