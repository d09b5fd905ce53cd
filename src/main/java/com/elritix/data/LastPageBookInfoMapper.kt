package com.elritix.data

import com.elritix.data.network.model.LastPageBookInfoModel
import app.model.LastPageBookInfo

/**
 * Copies the fields straight across in constructor order, with no conversion.
 */
internal val LastPageBookInfoMapper =
    { info: LastPageBookInfoModel ->
        LastPageBookInfo(
            info.bookId,
            info.status,
            info.chapterCount,
            info.wordCount,
            info.authorId,
            info.showFollow,
            info.followStatus
        )
    }
