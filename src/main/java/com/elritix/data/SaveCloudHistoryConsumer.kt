/*
 * A function object built with a list of book strings, which it iterates each time it receives a
 * MessageModel.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

class SaveCloudHistoryConsumer(private val books: List<String>) : (MessageModel) -> Unit {
    override fun invoke(model: MessageModel) {
        books.forEach {
        }
    }
}
