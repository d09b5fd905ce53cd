/*
 * Caches the read history as a JSON list under "init_read_history_<balance>", pairing each book in
 * the model with a BookExtensionModel filled with fixed defaults.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel

class InitReadLogJobSaveLambda(private val repository: RecommendDataRepository) :
    (RecommendModel) -> Unit {
    override fun invoke(bookshelf: RecommendModel) {
        // This one value both names the key, e.g. "init_read_history_42", and fills every
        // extension's uid.
        val userId = repository.coreStore.getBalance()
        repository.coreStore.cacheStore.putString(
            "init_read_history_$userId",
            repository.coreStore.cacheStore.delegate.getSerializer().adapter<List<Any?>>(Types.newParameterizedType(List::class.java, BookAndExtensionModel::class.java)).toJson(bookshelf.books.map {
                    // Each extension takes the book's id and shares the same fixed status, price
                    // and flags; modifyTime is in seconds, so 12_345 ms becomes 12.
                    BookAndExtensionModel(
                        it,
                        BookExtensionModel(
                            id = it.id,
                            bookId = 0,
                            status = 1,
                            price = 0,
                            currencyType = "",
                            modifyTime = System.currentTimeMillis() / 1000L,
                            isFavorite = false,
                            isFree = false,
                            uid = userId,
                            isFreeManager = false,
                            freeMarkType = "",
                            endTime = ""
                        )
                    )
                }.toList())
        )
    }
}
