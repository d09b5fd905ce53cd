/*
 * Same conversion as the other new-model mapper: nested chapter mapped, then price set and unlock
 * true only for 1.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import app.mapper.toChapterDetail

internal val ChapterDetailNewMapperAlt =
    { model: ChapterDetailNewModel ->
        model.chapter.toChapterDetail()
            .apply {
                price = model.price
                actualUnlock = model.actualUnlock == 1
            }
    }
