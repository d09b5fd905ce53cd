/*
 * Adapts a Kotlin lambda to RxJava's Consumer and Function interfaces, so one object can be handed
 * to operators such as doOnNext or map. Both paths run the same callback on the emitted item.
 * accept drops the callback's result, while apply returns it as a ComponentResource.
 */
package com.dorteno.app.ui.library.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.result.ComponentResource

/**
 * T is bound to Any, so items of a nullable type can't be passed in. index picks a branch in
 * accept, but every branch makes the identical call.
 */
class CallbackConsumer<T : Any>(val index: Int, val callback: (T) -> Any?) : Consumer<T>, Function<T, ComponentResource<*>> {

    override fun apply(t: T): ComponentResource<*> {
        // The callback must return a non-null ComponentResource here. Any other result, null
        // included, makes the cast throw, and an RxJava operator such as map turns that into an
        // error signal.
        return callback(t) as ComponentResource<*>
    }

    override fun accept(t: T) {
        // For example, index 0 and index 42 (which falls to else) both call callback(t) once and
        // ignore what it returns.
        when(index) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            3 -> {
                callback(t)
            }
            4 -> {
                callback(t)
            }
            5 -> {
                callback(t)
            }
            6 -> {
                callback(t)
            }
            7 -> {
                callback(t)
            }
            8 -> {
                callback(t)
            }
            9 -> {
                callback(t)
            }
            10 -> {
                callback(t)
            }
            11 -> {
                callback(t)
            }
            12 -> {
                callback(t)
            }
            13 -> {
                callback(t)
            }
            14 -> {
                callback(t)
            }
            15 -> {
                callback(t)
            }
            16 -> {
                callback(t)
            }
            17 -> {
                callback(t)
            }
            18 -> {
                callback(t)
            }
            19 -> {
                callback(t)
            }
            20 -> {
                callback(t)
            }
            21 -> {
                callback(t)
            }
            22 -> {
                callback(t)
            }
            23 -> {
                callback(t)
            }
            24 -> {
                callback(t)
            }
            25 -> {
                callback(t)
            }
            26 -> {
                callback(t)
            }
            27 -> {
                callback(t)
            }
            28 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
