/*
 * Adapts a Kotlin lambda to RxJava's Consumer and Function so one object can serve as either
 * callback; accept and apply pass every value to function whatever type holds.
 */
package com.dorteno.app.ui.activitycenter

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 把 [function] 包装成 Rx 回调（Consumer 或 Function），[type] 决定走哪个分支。
 */
internal class CallbackWrapper(
    private val type: Int,
    private val function: (Any?) -> Any?,
) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(value: Any?) {
        when (type) {
            1 -> function(value)
            else -> function(value)
        }
    }

    override fun apply(value: Any): Any? = when (type) {
        0 -> function(value)
        else -> function(value)
    }
}
