/*
 * Fetches paged account lists from the network api as Singles: purchase details, cost books and
 * their entries, the premium log and batch subscription details. Each call is composed through
 * SingleErrorTransformer. The premium log alone also passes through ApiTransform, which is built
 * from the shared coreStore. The trailing map { it } hands each list on unchanged.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.transform.ApiTransform
import io.reactivex.Single

class AccountDataRepository(val coreStore: CoreStore) {

    /**
     * Purchase details and the premium log ask for 15 items after last; cost books and book
     * details ask for 16.
     */
    fun listPurchaseDetail(last: Int): Single<List<PurchaseDetailModel>> =
        coreStore.networkStore.api.listPurchaseDetail(last, limit = 15)
            .compose(SingleErrorTransformer())
            .map { it }

    fun listCostBooks(last: Int): Single<List<CostBookModel>> =
        coreStore.networkStore.api.listCostBooks(last, limit = 16)
            .compose(SingleErrorTransformer())
            .map { it }

    /**
     * ApiTransform runs after SingleErrorTransformer, so it sees only what that transformer lets
     * through.
     */
    fun listPremiumLog(last: Int): Single<List<PremiumModel>> =
        coreStore.networkStore.api.listPremiumLog(last, limit = 15)
            .compose(SingleErrorTransformer())
            .compose(ApiTransform(coreStore))
            .map { it }

    fun listCostBookDetail(last: Int, bookId: Int): Single<List<CostDetailModel>> =
        coreStore.networkStore.api.listCostBookDetail(last, bookId, limit = 16)
            .compose(SingleErrorTransformer())
            .map { it }

    /**
     * This call passes no limit argument, unlike the other list calls.
     */
    fun listBatchSubscribeDetail(
        last: Int,
        bookId: Int,
        batchId: Int
    ): Single<List<BatchSubscribeDetailModel>> =
        coreStore.networkStore.api.listBatchSubscribeDetail(last, bookId, batchId)
            .compose(SingleErrorTransformer())
            .map { it }
}
