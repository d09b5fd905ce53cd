package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import app.mapper.toChapterDetail

/**
 * Alternate mapper taking a plain [ChapterDetailModel].
 */
internal val ChapterDetailModelMapper =
    { model: ChapterDetailModel ->
        model.toChapterDetail()
    }
