/*
 * True only when the model is flagged isNewBook and its deadline, in epoch seconds, is strictly
 * later than now; otherwise false.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel

internal object IsNewBookChecker : (CheckNewBookModel) -> Boolean {
    override fun invoke(model: CheckNewBookModel): Boolean {
        return if (model.isNewBook) {
            val time = System.currentTimeMillis() / 1000
            model.deadline > time
        } else {
            false
        }
    }
}
