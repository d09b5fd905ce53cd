/*
 * Filters the fetched payment channels and stores them as orderedItems. If any remain, it
 * publishes them to channelList and selects the first one. If none remain, it emits LoadingState2
 * with no data to productResults.
 */
package com.dorteno.app.ui.payment

import app.model.PaymentChannel
import app.model.PaymentChannelList
import app.result.ComponentResource
import app.result.LoadingState2

class PaymentChannelFilter(
    private val viewModel: PaymentViewModel
) : (PaymentChannelList) -> Unit {
    /**
     * For example, with platforms = [googleplay] a "huawei" channel is dropped, while with two
     * platforms listed no channel is dropped.
     */
    override fun invoke(p1: PaymentChannelList) {
        // With a single platform, the other store's channel is hidden.
        viewModel.orderedItems = p1.channels.filterTo(ArrayList<PaymentChannel>()) { channel ->
            !(viewModel.platforms.size == 1 && (
                    (viewModel.platforms.contains("googleplay") && "huawei" == channel.channel)
                            || (viewModel.platforms.contains("huawei") && "googleplay" == channel.channel))
                    )
        }

        // The empty case selects no channel and leaves channelList untouched.
        viewModel.orderedItems?.isNotEmpty()?.let {
            if (it) {
                // The first channel left after filtering is selected, with false as the third
                // argument.
                viewModel.channelList.onNext(viewModel.orderedItems ?: emptyList())
                (viewModel.orderedItems ?: emptyList())[0].let { payment ->
                    viewModel.selectChannel(payment.channel, payment.channelName, false)
                }
            } else {
                viewModel.productResults.onNext(
                    ComponentResource(LoadingState2, null)
                )
            }
        }
    }
}
