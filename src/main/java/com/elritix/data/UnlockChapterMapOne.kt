/*
 * Converts the tryUnlockChapter response into a ChapterResponse through toChapterDetailNew alone,
 * with no cache or database work.
 */
package com.elritix.data

import app.mapper.toChapterDetailNew
import app.model.ChapterResponse
import com.elritix.data.network.model.ChapterDetailNewModel

/**Lambda [com.elritix.data.BookDataRepository.tryUnlockChapter] */
internal object UnlockChapterMapOne : (ChapterDetailNewModel) -> ChapterResponse {
    override fun invoke(p1: ChapterDetailNewModel) =
        p1.toChapterDetailNew()
}
