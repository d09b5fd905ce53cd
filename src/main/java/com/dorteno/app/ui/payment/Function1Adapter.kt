package com.dorteno.app.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to the consumer and mapper callbacks; the mode selects the target.
class Function1Adapter(
    val mode: Int,
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(value: Any?) {
        // Modes 0 and 1 are meant for accept. Any other mode, including 2 to 4, just invokes the
        // function.
        when (mode) {
            0 -> `PaymentFragment$ensureSubscribe$1`.accept(function, value)
            1 -> `PaymentFragment$ensureSubscribe$2`.accept(function, value)
            else -> function.invoke(value)
        }
    }

    override fun apply(value: Any?): Any? {
        // Modes 2 to 4 are meant for apply. Any other mode, including 0 and 1, just invokes the
        // function.
        return when (mode) {
            2 -> `PaymentViewModel$completeOrderAction$disposable$1`.applyOrder(function, value)
            3 -> `PaymentViewModel$completeOrderAction$disposable$1`.applyResult(function, value)
            4 -> `PaymentViewModel$fetchProductList$1`.apply(function, value)
            else -> function.invoke(value)
        }
    }
}
