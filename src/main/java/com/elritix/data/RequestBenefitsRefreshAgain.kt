/*
 * Ignores the message response and only refreshes the balance held by the repository's core store.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

internal class RequestBenefitsRefreshAgain(private val repository: BenefitsDataRepository) : (MessageModel) -> Unit {
    override fun invoke(model: MessageModel): Unit = with(repository.coreStore) {
        refreshBalance()
    }
}
