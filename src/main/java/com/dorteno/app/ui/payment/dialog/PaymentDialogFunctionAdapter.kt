/*
 * Adapts one Kotlin function to both RxJava Consumer and Function, with kind choosing how each
 * call is handled. For accept, kinds 0 and 1 are delegated to subscribe helpers, and any other
 * kind calls the handler directly.
 */
package com.dorteno.app.ui.payment.dialog

import app.result.ComponentResource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import util.FunctionInvoker
import reactive.ProductResult

class PaymentDialogFunctionAdapter(private val kind: Int, private val handler: Function1<Any?, Any?>)
    : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> PaymentDialogFragmentEnsureSubscribe1.accept(handler, value)
            1 -> PaymentDialogFragmentEnsureSubscribe2.accept(handler, value)
            else -> handler.invoke(value)
        }
    }

    /**
     * Kinds 2 to 6 are delegated to view-model helpers. Every other kind goes through
     * FunctionInvoker.checkedInvoke and then a cast. For example, kind 11 must yield a
     * ProductResult and kind 18 a List, otherwise a ClassCastException is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? = when (kind) {
        2 -> PaymentDialogViewModelCompleteOrderAction.mapResult(handler, value)
        3 -> PaymentDialogViewModelCompleteOrderAction.mapRequest(handler, value)
        4 -> PaymentDialogViewModelFetchProductInfo.apply(handler, value)
        5 -> PaymentDialogViewModelFetchProductList.mapResult(handler, value)
        6 -> PaymentDialogViewModelFetchProductList.mapRequest(handler, value)
        11 -> FunctionInvoker.checkedInvoke(handler, "\$tmp0", value, "p0", value) as ProductResult
        18 -> FunctionInvoker.checkedInvoke(handler, "\$tmp0", value, "p0", value) as List<*>
        24 -> FunctionInvoker.checkedInvoke(handler, "\$tmp0", value, "p0", value) as List<*>
        else -> FunctionInvoker.checkedInvoke(handler, "\$tmp0", value, "p0", value) as ComponentResource
    }
}
