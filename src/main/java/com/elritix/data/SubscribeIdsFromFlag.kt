/*
 * Builds a BookIdsSubscription from only a boolean, pairing it with an empty id array.
 */
package com.elritix.data

import app.model.BookIdsSubscription

/** Lambda [com.elritix.data.BookDataRepository.rxSubscribeIds] */
internal object SubscribeIdsFromFlag : (Boolean) -> BookIdsSubscription {
    override fun invoke(p1: Boolean) = BookIdsSubscription(intArrayOf(), p1)
}
