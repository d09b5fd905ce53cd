package com.norleren.comic.presentation.ui.lottery

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.LotteryRepository
import com.norleren.comic.remote.api.ApiService

object PresenterFactory {
    @JvmStatic
    fun createFlipPresenter(api: ApiService) = FlipPresenter(LotteryRepository(api))

    @JvmStatic
    fun createLotteryPresenter(api: ApiService, account: AccountRepository) = LotteryPresenter(LotteryRepository(api), account)
}
