/*
 * Adapts one Kotlin function to RxJava's Function and Consumer interfaces by casting it to take
 * and return Any?. Both paths call the same function; they differ only in what they do with its
 * return value.
 */
package com.dorteno.app.ui.home.tag

import app.result.ComponentResource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// ─────────────────────────────────────────────────────────────────────────────
// TagRxFunctionAdapter
// 将 Kotlin 函数适配为 Rx 的 Function / Consumer；mode 标识调用点，各调用点行为相同
// ─────────────────────────────────────────────────────────────────────────────
class TagRxFunctionAdapter(
    private val mode: Int,
    private val function: Function1<*, *>
) : Function<Any?, ComponentResource<*>>, Consumer<Any?> {
    // Function<T, R>
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ComponentResource<*> {
        // The result must be a ComponentResource, or this cast throws a ClassCastException.
        return (function as (Any?) -> Any?).invoke(t) as ComponentResource<*>
    }

    // Consumer<T>
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (function as (Any?) -> Any?).invoke(t)
    }
}
