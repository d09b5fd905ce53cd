/*
 * Wraps a Kotlin one-argument function so RxJava can use it as a Consumer, which drops the result,
 * or as a Function, which returns it.
 */
package com.dorteno.app.ui.download

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 将 Kotlin 函数适配为 RxJava 的 Consumer 与 Function
 */
class Function1Consumer<T>(
    val index: Int,
    val function: Function1<T, @JvmSuppressWildcards Any?>
) :
    Consumer<T>,
    Function<T, @JvmSuppressWildcards Any?> {

    override fun accept(value: T) {
        function(value)
    }

    override fun apply(value: T & Any) = function(value)

}
