/*
 * Wraps an array of subscription ids into SubscribeIds, with the flag always false.
 */
package com.elritix.data

import domain.SubscribeIds

object RxSubscribeIdsArrayMapper : (IntArray) -> SubscribeIds {
    override fun invoke(t: IntArray) =
        SubscribeIds(t, false)
}
