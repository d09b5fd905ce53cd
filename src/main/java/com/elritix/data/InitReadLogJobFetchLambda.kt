/*
 * Fetches books by id from the network store through syncBookIds and returns the resulting
 * SingleSource.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

class InitReadLogJobFetchLambda(private val repository: RecommendDataRepository) :
    (List<Int>) -> io.reactivex.SingleSource<List<BookModel>> {
    override fun invoke(ids: List<Int>) = repository.coreStore.networkStore.syncBookIds(ids.toIntArray())
}
