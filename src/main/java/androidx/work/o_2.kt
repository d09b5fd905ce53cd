/*
 * Runs a stored computation and delivers its return value, or the Throwable it throws, to a
 * CallbackToFutureAdapter completer, unless the shared cancelled flag is already set, in which
 * case the completer is left untouched. Both kinds follow the same steps.
 */
package androidx.work

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class o_2(
  cancelled: AtomicBoolean,
  completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>,
  computation: Function0<*>,
  kind: Int
) : Runnable {
  @JvmField val a: Int = kind
  @JvmField val b: AtomicBoolean = cancelled
  @JvmField val c: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?> = completer
  /**
   * For kind 1 the cast to Lambda throws at construction if the computation is not one.
   */
  @JvmField val d: kotlin.Function<*> = if (kind == 1) computation as Lambda<*> else computation

  override fun run() {
    if (a == 0) {
      val completer = c
      val computation = d as Function0<*>
      // The flag is read once before invoking, so a cancellation set during the computation does
      // not stop set from being called.
      if (!b.get()) {
        try {
          completer.set(computation.invoke())
        } catch (t: Throwable) {
          completer.setException(t)
        }
      }
    } else {
      val completer = c
      val computation = d as Lambda<*>
      if (!b.get()) {
        try {
          completer.set((computation as Function0<*>).invoke())
        } catch (t: Throwable) {
          completer.setException(t)
        }
      }
    }
  }
}
