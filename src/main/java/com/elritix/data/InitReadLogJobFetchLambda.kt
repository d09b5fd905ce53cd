package com.elritix.data

import com.elritix.data.network.model.BookModel

class InitReadLogJobFetchLambda(private val repository: RecommendDataRepository) :
    (List<Int>) -> pd.a0_2<List<BookModel>> {
    /**
     * The id list is converted to an IntArray for the network sync call.
     */
    override fun invoke(ids: List<Int>) = repository.coreStore.networkStore.syncBookIds(ids.toIntArray())
}
