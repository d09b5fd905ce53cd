/*
 * Builds the request that completes a purchase order on the server and turns its outcome into a
 * ComponentResource. It first records the order as the view model's selected payment. It then
 * picks the channel-aware repository call when q_2.p(order.channel, "huawei") is true, and the
 * plain call otherwise. Both branches copy the order's channel onto the response and map errors to
 * an error result with no data, so failures arrive as a value rather than as a Single error.
 */
package com.dorteno.app.ui.payment

import io.reactivex.Single
import kotlin.text.q_2
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import util.FunctionInvoker

class CompleteOrderSingleFactory(
    private val viewModel: PaymentViewModel
) : (CompleteOrder) -> Single<ComponentResource<*>> {
    override fun invoke(order: CompleteOrder): Single<ComponentResource<*>> {
        // Set when the Single is built, before anyone subscribes to it.
        viewModel.selectedPayment = order

        val orderSingle = if (q_2.p(order.channel, "huawei")) {
            viewModel.paymentRepository.completeChannelOrder(
                order.packageName,
                order.sku,
                order.purchaseToken,
                order.orderId,
                viewModel.userId,
                order.channel
            ).map<ComponentResource<*>> {
                // The response carries the channel the order came from, so success results keep
                // it.
                it.channel = order.channel
                ComponentResource(SuccessState, it)
            }.onErrorReturn {
                ComponentResource(
                    ComponentError(
                        FunctionInvoker.checkedErrorCode(it, "it", it),
                        FunctionInvoker.errorDesc(it, "desc")
                    ),
                    null
                )
            }
        } else {
            // Same request as the other branch, but the channel is not passed to the repository.
            viewModel.paymentRepository.completeOrder(
                order.packageName,
                order.sku,
                order.purchaseToken,
                order.orderId,
                viewModel.userId,
            ).map<ComponentResource<*>> {
                it.channel = order.channel
                ComponentResource(SuccessState, it)
            }.onErrorReturn {
                ComponentResource(
                    ComponentError(
                        FunctionInvoker.checkedErrorCode(it, "it", it),
                        FunctionInvoker.errorDesc(it, "desc")
                    ),
                    null
                )
            }
        }

        return orderSingle
    }
}
