package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import app.mapper.ModelMapper

/**
 * Alternate mapper taking a plain [ChapterDetailModel].
 */
internal val ChapterDetailModelMapper =
    { model: ChapterDetailModel ->
        ModelMapper.toChapterDetail(model)
    }
