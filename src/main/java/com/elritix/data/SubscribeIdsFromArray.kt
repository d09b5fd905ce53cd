/*
 * Wraps subscribed book ids in a BookIdsSubscription whose boolean field is always false.
 */
package com.elritix.data

import app.model.BookIdsSubscription

/** Lambda [com.elritix.data.BookDataRepository.rxSubscribeIds] */
internal object SubscribeIdsFromArray : (IntArray) -> BookIdsSubscription {
    override fun invoke(p1: IntArray) = BookIdsSubscription(p1, false)
}
