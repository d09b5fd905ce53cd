package com.norleren.comic.data

import com.norleren.comic.domain.model.LotteryResult
import com.norleren.comic.remote.api.ApiService
import io.reactivex.Single

/**
 * The daily sign-in, whose reward is a flip of one card; source sends it to the server.
 */
class LotteryRepository(api: ApiService) {
    @JvmField val source = Source(api)

    class Source(private val api: ApiService) {
        /** Signs in by flipping the card at position; the server tells what every card held. */
        fun flip(position: Int): Single<LotteryResult> =
                api.signin(position).map { LotteryResult(it.list, it.premium) }
    }
}
