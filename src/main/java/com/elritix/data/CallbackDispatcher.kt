/*
 * Serves as both an RxJava Consumer and Function. Each method switches on caseIndex and hands the
 * wrapped function and the incoming value to a per-site helper. Indexes with no branch in that
 * method just invoke the function directly.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to RxJava callbacks; caseIndex selects the call site.
class CallbackDispatcher(
    val caseIndex: Int,
    val function: (Any?) -> Any
) : Consumer<Any?>, Function<Any?, Any> {

    /**
     * Indexes 1, 2 and 6 have helpers here; any other index, including those handled in apply,
     * falls through to a plain invoke whose result is dropped.
     */
    override fun accept(o: Any?) {
        when (caseIndex) {
            1 -> BenefitsDataRepositoryGetActQuick1.accept(function, o)
            2 -> BenefitsDataRepositoryRequestActOperation1.accept(function, o)
            6 -> SystemDataRepositoryGetAdsConfig1.accept(function, o)
            else -> function.invoke(o)
        }
    }

    override fun apply(o: Any?): Any {
        return when (caseIndex) {
            0 -> AccountDataRepositoryAddReminderBook1.apply(function, o)
            3 -> BookShelfDataRepositoryPullCloudAll2.apply(function, o)
            // Index 4 shares the helper of index 3 but calls its applyFlat entry instead of apply.
            4 -> BookShelfDataRepositoryPullCloudAll2.applyFlat(function, o)
            5 -> BookShelfDataRepositoryPushCloudAll2.apply(function, o)
            else -> function.invoke(o)
        }
    }
}
