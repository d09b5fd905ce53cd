package com.norleren.comic.data

import com.norleren.comic.domain.model.Book
import com.norleren.comic.domain.model.LotteryResult
import com.norleren.comic.remote.api.ApiService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The daily sign-in, whose reward is a flip of one card, and the books recommended with it; source
 * asks the server and tells accounts of a sign-in.
 */
class LotteryRepository(api: ApiService, accounts: AccountRepository? = null) {
    @JvmField val source = Source(api, accounts)

    class Source(private val api: ApiService, private val accounts: AccountRepository?) {
        /**
         * Signs in by flipping the card at position; the server tells what every card held. The account,
         * now signed in with the reward, is read again.
         */
        fun flip(position: Int): Single<LotteryResult> =
                api.signin(position).doOnSuccess { accounts?.changed() }.map { LotteryResult(it.list, it.premium) }

        /** A page (from 1) of the books the sign-in screen recommends: the store's choice. */
        @JvmOverloads
        fun fetchRecommends(page: Int = 1): Single<List<Book>> =
                api.getBoutiqueList(page).map { boutique ->
                    boutique.choiceness.map { Book(it.id, it.bookName, it.cover, it.bookIntro, label = it.bookLabel, readNum = it.readNum) }
                }.subscribeOn(Schedulers.io())
    }
}
