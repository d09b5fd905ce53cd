/*
 * Starts loading products for the client's channel. It fetches the product list from the
 * repository, queries store details for those products, wraps the outcome in a result and turns
 * any error into an error result, then publishes that result with the selected channel.
 */
package com.dorteno.app.ui.payment

import group.deny.platform_google.payment.GooglePayClient
import app.billing.PurchaseManager

class ChannelProductsSubscriber(
    private val viewModel: PaymentViewModel,
    private val thisRun: PurchaseManager,
    private val channelName: String
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        viewModel.apply {
            // The Boolean argument is ignored, and the client must be a GooglePayClient or the
            // cast throws. The subscription is kept in pendingRequest and also added to
            // disposables.
            pendingRequest = paymentRepository
                .getProductList((thisRun as GooglePayClient).channel, "app")
                .flatMapObservable(ProductListFetcher(thisRun))
                .map(SkuWrapperResultMapper)
                .onErrorReturn(ProductListErrorMapper)
                .doOnNext(
                    ProductListChannelSubscriber(
                        viewModel = this,
                        paymentClient = thisRun,
                        channelName = channelName
                    )
                )
                .subscribe()

            disposables.add(pendingRequest)
        }
    }
}
