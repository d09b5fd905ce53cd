/*
 * Looks up the database record of every book in the list for the getBalance() value, then returns
 * the BookTopicList it received, unchanged.
 */
package com.elritix.data

import model.BookTopicList

class GetBookTopicListSaveLambda(private val repository: RecommendDataRepository) : (BookTopicList) -> BookTopicList {
    override fun invoke(ret: BookTopicList): BookTopicList {
        ret.books.forEach {
            repository.coreStore.databaseStore.getBookRecord(
                repository.coreStore.getBalance(),
                it.bookId
            )
        }
        return ret
    }
}
