/*
 * Starts from the nested chapter's conversion, then overwrites price and unlock state with values
 * from the outer wrapper.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.domain.model.ChapterDetail
import app.mapper.toChapterDetail

/**
 * Maps a [ChapterDetailNewModel] to a [ChapterDetail] domain model.
 */
internal val ChapterDetailNewMapper =
    { model: ChapterDetailNewModel ->
        model.chapter.toChapterDetail().apply {
            price = model.price
            // Only 1 counts as unlocked; any other number gives false.
            actualUnlock = model.actualUnlock == 1
        }
    }
