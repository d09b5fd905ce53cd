/*
 * Wraps a Kotlin function as an RxJava Consumer or Function. accept ignores kind and always calls
 * the handler directly.
 */
package com.dorteno.app.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import util.FunctionInvoker
import reactive.ActionSingle
import reactive.ProductResult

class PaymentDialogRxAdapter(private val kind: Int, private val handler: Function1<Any?, Any?>)
    : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(value: Any?) {
        handler.invoke(value)
    }

    /**
     * Kind 3 casts the result to ActionSingle, and every other kind casts it to ProductResult. A
     * result of the wrong type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        3 -> FunctionInvoker.checkedInvoke(handler, "\$tmp0", value, "p0", value) as ActionSingle
        else -> FunctionInvoker.checkedInvoke(handler, "\$tmp0", value, "p0", value) as ProductResult
    }
}
