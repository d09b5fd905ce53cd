package io.reactivex.internal.operators

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The renamed operators take their callback as an RxJava Function or Consumer, or as a Kotlin
 * function; these turn either into the RxJava type.
 */
@Suppress("UNCHECKED_CAST")
internal fun asFunction(fn: Any?): Function<Any?, Any?> = when (fn) {
    is Function<*, *> -> fn as Function<Any?, Any?>
    else -> Function { (fn as (Any?) -> Any?)(it) }
}

@Suppress("UNCHECKED_CAST")
internal fun asConsumer(fn: Any?): Consumer<Any?> = when (fn) {
    is Consumer<*> -> fn as Consumer<Any?>
    else -> Consumer { (fn as (Any?) -> Any?)(it) }
}
