/*
 * Handles a token-expired message by logging the store out; the message content is not read.
 */
package com.elritix.data

import app.model.MessageResult

internal class CoreStoreListenUpTokenExpired(private val store: CoreStore) : (MessageResult) -> Unit {
    override fun invoke(it: MessageResult) {
        store.logout()
        store.javaClass
    }
}
