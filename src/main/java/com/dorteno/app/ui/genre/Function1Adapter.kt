/*
 * Adapts one Kotlin function to the RxJava Consumer, Function and Predicate callback interfaces,
 * so a single class can sit in a chain as a side effect, a mapper or a filter. The int kind is
 * fixed at construction alongside the function. Each interface method forwards its argument to
 * that function.
 */
package com.dorteno.app.ui.genre

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Passes a Kotlin function where a consumer, mapper or predicate callback is expected.
 * [kind] only tells the call sites apart; every kind calls [function].
 */
class Function1Adapter : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    val function: Function1<Any?, Any?>
    val kind: Int

    constructor(kind: Int, function: Function1<Any?, Any?>) {
        this.kind = kind
        this.function = function
    }

    /**
     * Consumer side: whatever the function returns is discarded, so only its side effects matter
     * here.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> this.function.invoke(p0)
            3 -> this.function.invoke(p0)
            4 -> this.function.invoke(p0)
            5 -> this.function.invoke(p0)
            6 -> this.function.invoke(p0)
            8 -> this.function.invoke(p0)
            10 -> this.function.invoke(p0)
            12 -> this.function.invoke(p0)
            13 -> this.function.invoke(p0)
            14 -> this.function.invoke(p0)
            15 -> this.function.invoke(p0)
            16 -> this.function.invoke(p0)
            17 -> this.function.invoke(p0)
            18 -> this.function.invoke(p0)
            19 -> this.function.invoke(p0)
            20 -> this.function.invoke(p0)
            21 -> this.function.invoke(p0)
            22 -> this.function.invoke(p0)
            23 -> this.function.invoke(p0)
            24 -> this.function.invoke(p0)
            25 -> this.function.invoke(p0)
            26 -> this.function.invoke(p0)
            27 -> this.function.invoke(p0)
            else -> {
                this.function.invoke(p0)
            }
        }
    }

    /**
     * Mapper side: the function's return value becomes the emitted item, including null.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            1 -> this.function.invoke(p0)
            2 -> this.function.invoke(p0)
            7 -> this.function.invoke(p0)
            9 -> this.function.invoke(p0)
            else -> this.function.invoke(p0)
        }
    }

    /**
     * Filter side: the function must return a Boolean, since any other result, null included,
     * makes the cast throw.
     */
    override fun test(p0: Any): Boolean {
        return this.function.invoke(p0) as Boolean
    }
}
