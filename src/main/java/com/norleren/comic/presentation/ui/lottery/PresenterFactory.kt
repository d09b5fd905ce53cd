/*
 * Builds the sign-in presenters, each over a new LotteryRepository made from the API service.
 */
package com.norleren.comic.presentation.ui.lottery

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.LotteryRepository
import com.norleren.comic.remote.api.ApiService

object PresenterFactory {
    @JvmStatic @JvmOverloads
    fun createFlipPresenter(api: ApiService, account: AccountRepository? = null) = FlipPresenter(LotteryRepository(api, account))

    /**
     * The account goes to the presenter, not to its repository.
     */
    @JvmStatic
    fun createLotteryPresenter(api: ApiService, account: AccountRepository) = LotteryPresenter(LotteryRepository(api), account)
}
