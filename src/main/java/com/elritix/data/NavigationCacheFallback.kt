package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel

class NavigationCacheFallback(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: io.reactivex.FlowableEmitter<List<StoreNavigationModel>>
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Outside the refresh-without-cache case it emits the cached list, or an empty list
        // when none exists.
        if (navigation.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(navigation ?: listOf())
            emitter.onComplete()
        }
    }
}
