/*
 * Converts a single stored extension row with the shared toBookExtension conversion, as a per-item
 * counterpart to the list mappers.
 */
package com.elritix.data

import app.db.toBookExtension
import app.model.BookExtension2
import com.elritix.data.entity.BookExtensionEntity

private object BookExtensionMapper : (BookExtensionEntity) -> BookExtension2 {
    override fun invoke(it: BookExtensionEntity): BookExtension2 {
        return it.toBookExtension()
    }
}
