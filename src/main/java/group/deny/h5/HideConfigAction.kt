/*
 * Each call hides the H5 view through hideObserver(false) and passes the pending configObserver to
 * disposables.a. It then builds a new observer that runs ShowConfigAction after delaySeconds,
 * stores it in configObserver and adds it to disposables. The next call can therefore reach it.
 */
package group.deny.h5

import io.reactivex.internal.functions.c_2
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.m0_2
import io.reactivex.internal.operators.observable.q0_2
import java.util.concurrent.TimeUnit
import kotlin.Unit
import kotlin.jvm.functions.Function1
import pd.n_2
import pd.v_2
import yd.e_2

internal class HideConfigAction : Function1<Long, Unit> {

    override fun invoke(it: Long) {
        H5ConfigManager.hideObserver?.invoke(false)
        H5ConfigManager.configObserver?.let(H5ConfigManager.disposables::a)
        // delaySeconds is set by ObserveConfigsAction from the stored interval time.
        val timer: q0_2 = n_2.g(H5ConfigManager.delaySeconds.toLong(), TimeUnit.SECONDS)
        val scheduler: v_2 = e_2.c
        c_2.b(scheduler, "scheduler is null")
        H5ConfigManager.configObserver = m0_2(timer, scheduler, 0)
            .b(sd.c_2.a())
            .d(
                Function1Wrapper(3, ShowConfigAction() as Function1<Any?, Any?>),
                c_2.e,
                c_2.d,
            ) as LambdaObserver<*>
        // This is asserted non-null because it is assigned on the line above.
        H5ConfigManager.disposables.b(H5ConfigManager.configObserver!!)
    }

}
