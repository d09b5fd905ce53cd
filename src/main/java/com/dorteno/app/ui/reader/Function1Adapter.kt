/*
 * Wraps one untyped Kotlin function so it can serve as an RxJava Consumer, Function or Predicate.
 * Every method calls the function on the item, and kind only picks which type the result is cast
 * to.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.result.ComponentResource

class Function1Adapter(val kind: Int, val function: Function1<Any?, Any?>) : Consumer<Any?>, Function<Any, Any>, Predicate<Any> {

    /**
     * accept drops the function's return value.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }

    /**
     * Kinds 5 and 7 expect a Boolean, kind 9 a ChapterAction and every other kind a
     * ComponentResource. A result of another type fails the cast with ClassCastException instead
     * of passing through.
     */
    override fun apply(item: Any): Any {
        return when (kind) {
            0 -> function.invoke(item) as ComponentResource<*>
            1 -> function.invoke(item) as ComponentResource<*>
            2 -> function.invoke(item) as ComponentResource<*>
            3 -> function.invoke(item) as ComponentResource<*>
            4 -> function.invoke(item) as ComponentResource<*>
            5 -> function.invoke(item) as Boolean
            6 -> function.invoke(item) as ComponentResource<*>
            7 -> function.invoke(item) as Boolean
            8 -> function.invoke(item) as ComponentResource<*>
            9 -> function.invoke(item) as ChapterAction
            10 -> function.invoke(item) as ComponentResource<*>
            11 -> function.invoke(item) as ComponentResource<*>
            12 -> function.invoke(item) as ComponentResource<*>
            13 -> function.invoke(item) as ComponentResource<*>
            14 -> function.invoke(item) as ComponentResource<*>
            15 -> function.invoke(item) as ComponentResource<*>
            16 -> function.invoke(item) as ComponentResource<*>
            17 -> function.invoke(item) as ComponentResource<*>
            else -> function.invoke(item) as ComponentResource<*>
        }
    }

    /**
     * Every branch casts to Boolean, so kind makes no difference here, and a non-Boolean result
     * throws ClassCastException.
     */
    override fun test(item: Any): Boolean {
        return when (kind) {
            5 -> function.invoke(item) as Boolean
            7 -> function.invoke(item) as Boolean
            14 -> function.invoke(item) as Boolean
            else -> function.invoke(item) as Boolean
        }
    }
}
