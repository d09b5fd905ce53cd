package androidx.work

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class o_2(
  cancelled: AtomicBoolean,
  completer: androidx.concurrent.futures.h_2,
  computation: Function0<*>,
  kind: Int
) : Runnable {
  @JvmField val a: Int = kind
  @JvmField val b: AtomicBoolean = cancelled
  @JvmField val c: androidx.concurrent.futures.h_2 = completer
  /**
   * Kind 1 requires the computation to be a Lambda, otherwise the cast fails at construction.
   */
  @JvmField val d: kotlin.b_2 = if (kind == 1) computation as Lambda<*> else computation

  override fun run() {
    if (a == 0) {
      val completer = c
      val computation = d as Function0<*>
      // Once the flag is set, the computation never runs and the completer is left untouched.
      // Otherwise it receives either the value or the throwable.
      if (!b.get()) {
        try {
          completer.a(computation.invoke())
        } catch (t: Throwable) {
          completer.b(t)
        }
      }
    } else {
      val completer = c
      val computation = d as Lambda<*>
      if (!b.get()) {
        try {
          completer.a((computation as Function0<*>).invoke())
        } catch (t: Throwable) {
          completer.b(t)
        }
      }
    }
  }
}
