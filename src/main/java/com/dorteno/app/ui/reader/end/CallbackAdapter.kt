/*
 * Wraps one lambda as both an RxJava Consumer and Function; both roles pass the argument straight
 * to it, whatever kind holds.
 */
package com.dorteno.app.ui.reader.end

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class CallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Any?
) : Consumer<Any?>, Function<Any, Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> callback(t)
            1 -> callback(t)
            else -> callback.invoke(t)
        }
    }

    override fun apply(p0: Any): Any? = callback.invoke(p0)
}
