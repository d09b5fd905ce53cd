package com.elritix.data

import com.elritix.common.transform.CacheTransform
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.request.WelfareReceiveModel

class BenefitsDataRepository(
    val coreStore: CoreStore,
) {

    /**
     * A null id falls back to the cached languageFrame. The user refresh runs only on a successful
     * raw response, before errors are mapped.
     */
    fun checkIn(id: Int?) = coreStore.networkStore.api
        .checkIn(id ?: coreStore.cacheStore.languageFrame, 0)
        .doOnSuccess { coreStore.refreshBalance() }
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toDialogRecommend() }

    fun listSign() = coreStore.networkStore.api
        .listSign()
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toSign() }

    fun listBenefitsNewReuse() = coreStore.networkStore.api
        .listBenefitsNewReuse()
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toBenefitsNewReuse() }

    /**
     * toList() copies the ids, so later changes to the caller's list don't alter the request.
     */
    fun requestBenefits(ids: List<Int>) = coreStore.networkStore.api
        .requestBenefits(WelfareReceiveModel(ids.toList()))
        .doOnSuccess { coreStore.refreshBalance() }
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toMessage() }

    fun requestReuseBenefits(ids: Int) = coreStore.networkStore.api
        .requestReuseBenefits(WelfareReceiveModel(listOf(ids)))
        .doOnSuccess { coreStore.refreshBalance() }
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toMessage() }

    fun requestBenefits(id: Int) = coreStore.networkStore.api
        .requestBenefits(WelfareReceiveModel(listOf(id)))
        .doOnSuccess { coreStore.refreshBalance() }
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toMessage() }

    /**
     * toMessage runs before the exception transform, so its failures are mapped too.
     */
    fun finishBenefits(id: Int) = coreStore.networkStore.api.finishBenefits(id)
        .map { it.toMessage() }
        .compose(ExceptionTransform.singleTransformer())

    fun finishReuseBenefits(id: Int) = coreStore.networkStore.api.finishReuseBenefits(id)
        .map { it.toMessage() }
        .compose(ExceptionTransform.singleTransformer())

    /**
     * The cache key includes the id, so each id is cached separately.
     */
    fun requestActOperation(id: Int) = CacheTransform.load("act_operation:$id") {
        coreStore.networkStore.api.requestActOperation(id).map { it.toActOperation() }
    }

    /**
     * nextId is passed through as the cursor, and the page size is fixed at 10.
     */
    fun requestActOperationAll(nextId: String) = coreStore.networkStore.api
        .requestActOperationAll(nextId, 10)
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toActOperation() }

    /**
     * This bypasses the cache used by requestActOperation.
     */
    fun requestSplashActOperation() = coreStore.networkStore.api
        .requestActOperation(17)
        .compose(ExceptionTransform.singleTransformer())
        .map { it.toActOperation() }
}
