/*
 * Maps each Boolean to a c_2 built over the repository's fetchConfig result, with a
 * ConfigFlowSubscriber wrapped as kind 0 applied to the fetched config.
 */
package group.deny.h5

import io.reactivex.internal.operators.single.d_2
import kotlin.jvm.functions.Function1
import pd.c_2

internal class ConfigFlowMapper : Function1<Boolean, c_2> {

    /**
     * The Boolean argument is never read, so every call fetches the config again.
     */
    override fun invoke(it: Boolean): c_2 {
        val repo = H5ConfigManager.repo
        val config = repo.fetchConfig()
        val onConfig = d_2(config, Function1Wrapper(0, ConfigFlowSubscriber() as Function1<Any?, Any?>), 1)
        return io.reactivex.internal.operators.completable.c_2(onConfig, 2)
    }

}
