package com.dorteno.app.ui.download

import sa.SubscribeIds

/**
 * Accepts the delivered ids and discards them, so they have no effect.
 */
private class RequestSubscriptionIdsDisposable : (SubscribeIds) -> Unit {

    override fun invoke(list: SubscribeIds) {
        // No need to do anything
    }
}
