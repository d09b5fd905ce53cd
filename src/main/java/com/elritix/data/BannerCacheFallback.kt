package com.elritix.data

import com.elritix.data.network.model.BannerModel

class BannerCacheFallback(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: io.reactivex.FlowableEmitter<List<BannerModel>>
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Emits the cached banners, or an empty list when none exist; errors only on refresh without cache.
        if (banner.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(banner ?: listOf())
            emitter.onComplete()
        }
    }
}
