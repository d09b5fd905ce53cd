/*
 * Extracts each model's bookId, keeping list order and any duplicates.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

internal object BookIdsMapper : (List<BookModel>) -> List<Int> {
    override fun invoke(models: List<BookModel>): List<Int> = models.map { it.bookId }
}
