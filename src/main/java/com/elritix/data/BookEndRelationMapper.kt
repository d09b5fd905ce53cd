/*
 * Copies a network end-of-book relation into the app's relation model field by field. Only the
 * network name is relabelled, and it becomes the title.
 */
package com.elritix.data

import app.model.BookEndRelation
import com.elritix.data.network.model.BookEndRelationModel

private object BookEndRelationMapper : (BookEndRelationModel) -> BookEndRelation {
    override fun invoke(it: BookEndRelationModel): BookEndRelation {
        return BookEndRelation(
            id = it.id,
            author = it.author,
            lastChapterId = it.lastChapterId,
            title = it.name,
            cover = it.cover,
            score = it.score,
            category = it.category,
            description = it.description
        )
    }
}
