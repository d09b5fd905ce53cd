/*
 * Builds a new PaymentLogPresenter over the given payment repository on each call.
 */
package com.norleren.comic.presentation.presenter.payment

import com.norleren.comic.data.PaymentRepository

object DataRepository {
    @JvmStatic
    fun providePaymentLogPresenter(repository: PaymentRepository) = PaymentLogPresenter(repository)
}
