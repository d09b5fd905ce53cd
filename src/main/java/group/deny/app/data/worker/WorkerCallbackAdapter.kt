/*
 * Wraps one lambda so it can be passed where RxJava expects a Consumer, Function or Predicate;
 * each interface method just calls it.
 */
package group.deny.app.data.worker

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class WorkerCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any, Any>
) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {

    override fun accept(value: Any) {
        function(value)
    }

    override fun apply(value: Any): Any {
        return function(value)
    }

    override fun test(value: Any): Boolean {
        // The lambda must return a Boolean, or this cast throws.
        return function(value) as Boolean
    }
}
