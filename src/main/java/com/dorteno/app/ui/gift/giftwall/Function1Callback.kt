/*
 * Wraps one lambda so it can act as both an RxJava Consumer and a Function; apply casts the
 * result, so a lambda returning anything else throws ClassCastException.
 */
package com.dorteno.app.ui.gift.giftwall

import app.result.ComponentResource

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Callback<T>(
  val kind: Int,
  val function: (T) -> Any
) : Consumer<T>, Function<T, ComponentResource<*>> {

  override fun accept(t: T) {
    function(t)
  }

  override fun apply(t: T & Any): ComponentResource<*> {
    return function(t) as ComponentResource<*>
  }
}
