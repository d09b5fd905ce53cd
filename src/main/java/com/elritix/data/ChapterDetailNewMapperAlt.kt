package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import app.mapper.ModelMapper

internal val ChapterDetailNewMapperAlt =
    { model: ChapterDetailNewModel ->
        ModelMapper.toChapterDetail(model.chapter)
            .apply {
                price = model.price
                // actualUnlock is true only when the server value is exactly 1.
                actualUnlock = model.actualUnlock == 1
            }
    }
