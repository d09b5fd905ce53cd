/*
 * Runs one of two side effects, chosen by kind: 0 sets report_ad_convert to false on a
 * UserDataRepository2, and any other value logs out an AuthDataRepository; target must match kind
 * or the cast throws.
 */
package com.elritix.data

import io.reactivex.functions.Action

internal class DelegatingAction(
    private val target: Any,
    private val kind: Int
) : Action {
    @Throws(Exception::class)
    override fun run() {
        when (kind) {
            0 -> (target as UserDataRepository2).coreStore.cacheStore.putBoolean(
                "report_ad_convert",
                false
            )
            else -> (target as AuthDataRepository).coreStore.logout()
        }
    }
}
