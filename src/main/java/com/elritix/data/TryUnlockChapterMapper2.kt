/*
 * Converts a chapter detail model from an unlock attempt into a ChapterResponse through the
 * toChapterDetailNew extension; TryUnlockChapterMapper1 holds the same code.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import app.mapper.toChapterDetailNew
import app.model.ChapterResponse

object TryUnlockChapterMapper2 : (ChapterDetailNewModel) -> ChapterResponse {
    override fun invoke(it: ChapterDetailNewModel): ChapterResponse {
        return it.toChapterDetailNew()
    }
}
