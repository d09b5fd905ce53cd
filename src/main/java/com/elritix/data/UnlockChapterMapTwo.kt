package com.elritix.data

import app.mapper.ModelMapper
import app.model.ChapterResponse
import com.elritix.data.network.model.ChapterDetailNewModel

/**Lambda [com.elritix.data.BookDataRepository.tryUnlockChapter] */
internal object UnlockChapterMapTwo : (ChapterDetailNewModel) -> ChapterResponse {
    /**
     * This is identical to UnlockChapterMapOne, since both delegate to
     * ModelMapper.toChapterDetailNew.
     */
    override fun invoke(p1: ChapterDetailNewModel) =
        ModelMapper.toChapterDetailNew(p1)
}
