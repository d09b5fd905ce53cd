package com.elritix.data

import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

internal class StoreBannerError(private val banner: List<BannerModel>?, private val refresh: Boolean, private val emitter: FlowableEmitter<List<BannerModel>>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors only on refresh with no cached banners. Otherwise it completes after the cached
        // list, or an empty one when none exists.
        if (banner.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(banner ?: emptyList())
            emitter.onComplete()
        }
    }

}
