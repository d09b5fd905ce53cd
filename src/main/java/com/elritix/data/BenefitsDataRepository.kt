/*
 * Wraps the network API's check-in, sign, benefit-claim, benefit-finish and act-operation calls as
 * reactive streams, each resolving to a mapped model. Most calls pass the raw API result through
 * SingleErrorTransformer and then a mapper of their own. The claim and check-in calls first run a
 * refresh step on the raw response. requestActOperation instead goes through RxStore under a key
 * built from the id.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.common.transform.RxStore
import com.elritix.data.network.request.WelfareReceiveModel

class BenefitsDataRepository(
    val coreStore: CoreStore,
) {

    /**
     * A null id falls back to cacheStore.getSection(), and the second argument is always 0;
     * doOnSuccess sits before compose, so CheckInRefresh sees the raw API value before the
     * transformer and mapper do.
     */
    fun checkIn(id: Int?) = coreStore.networkStore.api
        .checkIn(id ?: coreStore.cacheStore.getSection(), 0)
        .doOnSuccess { CheckInRefresh(this)(it) }
        .compose(SingleErrorTransformer())
        .map { CheckInDialogMapper(it) }

    fun listSign() = coreStore.networkStore.api
        .listSign()
        .compose(SingleErrorTransformer())
        .map { ListSignMapper(it) }

    fun listBenefitsNewReuse() = coreStore.networkStore.api
        .listBenefitsNewReuse()
        .compose(SingleErrorTransformer())
        .map { BenefitsNewReuseMapper(it) }

    /**
     * toList() hands WelfareReceiveModel a new list, so later changes to the caller's list do not
     * reach the request.
     */
    fun requestBenefits(ids: List<Int>) = coreStore.networkStore.api
        .requestBenefits(WelfareReceiveModel(ids.toList()))
        .doOnSuccess { RequestBenefitsRefresh(this)(it) }
        .compose(SingleErrorTransformer())
        .map { RequestBenefitsMessageMapper(it) }

    fun requestReuseBenefits(ids: Int) = coreStore.networkStore.api
        .requestReuseBenefits(WelfareReceiveModel(listOf(ids)))
        .doOnSuccess { RequestReuseBenefitsRefresh(this)(it) }
        .compose(SingleErrorTransformer())
        .map { RequestReuseBenefitsMessageMapper(it) }

    /**
     * The single-id overload sends a one-element list, like the list overload, but uses its own
     * refresh and mapper.
     */
    fun requestBenefits(id: Int) = coreStore.networkStore.api
        .requestBenefits(WelfareReceiveModel(listOf(id)))
        .doOnSuccess { RequestBenefitsRefreshAgain(this)(it) }
        .compose(SingleErrorTransformer())
        .map { RequestBenefitsMessageMapperAgain(it) }

    /**
     * Here map runs before compose, so the transformer wraps the mapper's output, the reverse of
     * the order in the other calls.
     */
    fun finishBenefits(id: Int) = coreStore.networkStore.api.finishBenefits(id)
        .map { FinishBenefitsMapper(it) }
        .compose(SingleErrorTransformer())

    fun finishReuseBenefits(id: Int) = coreStore.networkStore.api.finishReuseBenefits(id)
        .map { FinishReuseBenefitsMapper(it) }
        .compose(SingleErrorTransformer())

    /**
     * Each id gets its own key, for example id 5 gives "act_operation:5".
     */
    fun requestActOperation(id: Int) = RxStore.observeKey("act_operation:$id", RequestActOperationLoader(this, id))

    /**
     * nextId is passed through unchanged with a fixed count of 10.
     */
    fun requestActOperationAll(nextId: String) = coreStore.networkStore.api
        .requestActOperationAll(nextId, 10)
        .compose(SingleErrorTransformer())
        .map { ActOperationAllMapper(it) }

    fun requestSplashActOperation() = coreStore.networkStore.api
        .requestActOperation(17)
        .compose(SingleErrorTransformer())
        .map { SplashActOperationMapper(it) }
}
