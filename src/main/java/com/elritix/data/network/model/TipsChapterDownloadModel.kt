package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The free chapter downloads left to the user as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class TipsChapterDownloadModel(
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "free_downloaded_num")
    val freeDownloadedNum: Int = 0,
    @Json(name = "can_free_download_num_daily")
    val canFreeDownloadNumDaily: Int = 0
)
