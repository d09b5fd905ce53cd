/*
 * Implements the i_2 callback by scheduling a kind 0 y_2 on the executor with the stored holder,
 * label, function and live data plus the completer it receives, then returns Unit at once.
 */
package androidx.work

import androidx.lifecycle.s0_2
import kotlin.Unit
import kotlin.jvm.functions.Function0

class x_2(
  executor: androidx.appcompat.app.t_2,
  holder: h_2,
  label: String,
  function: Function0<*>,
  liveData: s0_2
) : androidx.concurrent.futures.i_2 {
  @JvmField val a: androidx.appcompat.app.t_2 = executor
  @JvmField val b: h_2 = holder
  @JvmField val c: String = label
  @JvmField val d: Function0<*> = function
  @JvmField val e: s0_2 = liveData

  override fun a(completer: androidx.concurrent.futures.h_2): Any {
    val function0 = d
    val liveData = e
    val holder = b
    val action = c
    // y_2 stores its second argument in b, which kind 0 reads as the trace label.
    a.execute(y_2(holder, action, function0, liveData, completer, 0))
    return Unit
  }
}
