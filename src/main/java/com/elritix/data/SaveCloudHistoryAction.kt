/*
 * Runs as the Unit-returning step once saveCloudHistory's MessageModel arrives, holding the book
 * strings it was built with.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

/**Lambda [com.elritix.data.BookDataRepository.saveCloudHistory] */
internal class SaveCloudHistoryAction(private val books: List<String>) : (MessageModel) -> Unit {
    override fun invoke(p1: MessageModel) {
        for (book in books) {
        }
    }
}
