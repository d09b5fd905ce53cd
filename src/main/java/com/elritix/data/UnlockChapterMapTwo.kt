/*
 * A second tryUnlockChapter mapper that matches UnlockChapterMapOne: the response becomes a
 * ChapterResponse through toChapterDetailNew only.
 */
package com.elritix.data

import app.mapper.toChapterDetailNew
import app.model.ChapterResponse
import com.elritix.data.network.model.ChapterDetailNewModel

/**Lambda [com.elritix.data.BookDataRepository.tryUnlockChapter] */
internal object UnlockChapterMapTwo : (ChapterDetailNewModel) -> ChapterResponse {
    override fun invoke(p1: ChapterDetailNewModel) =
        p1.toChapterDetailNew()
}
