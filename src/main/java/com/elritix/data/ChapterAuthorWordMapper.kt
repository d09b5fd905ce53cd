/*
 * Copies a network author-word model into the app model field for field, keeping chapter id, date,
 * title and content unchanged.
 */
package com.elritix.data

import app.model.ChapterAuthorWord
import com.elritix.data.network.model.ChapterAuthorWordModel

private object ChapterAuthorWordMapper : (ChapterAuthorWordModel) -> ChapterAuthorWord {
    override fun invoke(it: ChapterAuthorWordModel): ChapterAuthorWord {
        return ChapterAuthorWord(
            chapterId = it.chapterId,
            date = it.date,
            title = it.title,
            content = it.content
        )
    }
}
