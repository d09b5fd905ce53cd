/*
 * Each time a config arrives, swaps H5ConfigManager's config subscriber for a new one. The old
 * subscriber goes to disposables.a. A new one built over observeConfigs feeds ObserveConfigsAction
 * and is added with disposables.b.
 */
package group.deny.h5

import config.H5Config
import io.reactivex.internal.functions.c_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class ConfigFlowSubscriber : Function1<H5Config, Unit> {
    override fun invoke(it: H5Config) {
        val outer = H5ConfigManager
        // On the first call no subscriber exists yet, so this step is skipped.
        H5ConfigManager.subscriber?.let(H5ConfigManager.disposables::a)
        val repo = H5ConfigManager.repo
        val configs = repo.observeConfigs()
            .c(sd.c_2.a())
        H5ConfigManager.subscriber = q_2(
            configs,
            Function1Wrapper(1, ObserveConfigsAction(outer) as Function1<Any?, Any?>),
            c_2.d,
            c_2.c,
        ).d() as LambdaSubscriber<*>
        // The non-null assertion holds because of the assignment just above.
        H5ConfigManager.disposables.b(H5ConfigManager.subscriber!!)
    }
}
