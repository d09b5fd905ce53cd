/*
 * Wraps one lambda so it can serve as an RxJava Function, Consumer or Predicate; test casts its
 * result to Boolean.
 */
package com.elritix.data


class RxFunctionAdapter(
  private val kind: Int,
  @JvmField val function: (Any?) -> Any?,
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Predicate<Any?> {
  override fun apply(value: Any): Any? = function(value)

  override fun accept(t: Any?) {
    function(t)
  }

  override fun test(value: Any): Boolean = function(value) as Boolean
}
