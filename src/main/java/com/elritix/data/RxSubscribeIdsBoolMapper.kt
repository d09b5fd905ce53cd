/*
 * Wraps a single flag into SubscribeIds, with an empty id array.
 */
package com.elritix.data

import domain.SubscribeIds

object RxSubscribeIdsBoolMapper : (Boolean) -> SubscribeIds {
    override fun invoke(t: Boolean): SubscribeIds {
        return SubscribeIds(intArrayOf(), t)
    }
}
