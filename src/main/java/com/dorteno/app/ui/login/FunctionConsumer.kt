/*
 * Adapts one lambda to RxJava's `Consumer` and `Function`: `accept` drops the lambda's result,
 * while `apply` casts it to `ComponentResource` and throws on any other result.
 */
package com.dorteno.app.ui.login

import app.result.ComponentResource

class FunctionConsumer(val kind: Int, val handler: Function1<Any, Any?>) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, ComponentResource<*>> {

    override fun accept(value: Any) {
        handler.invoke(value)
    }

    override fun apply(value: Any): ComponentResource<*> {
        return handler.invoke(value) as ComponentResource<*>
    }
}
