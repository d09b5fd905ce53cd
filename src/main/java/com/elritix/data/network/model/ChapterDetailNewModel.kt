package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "lock_state")
    val lockState: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "detail")
    val detail: ChapterDetailModel = ChapterDetailModel(),
    @Json(name = "unlock_hint")
    val unlockHint: ChapterUnlockHintModel? = null,
    @Json(name = "auto_subscribe")
    val autoSubscribe: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "balance")
    val balance: BalanceModel? = null,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    /** Why a chapter stays locked: 9006 too few coins, 9008 not bought, 5002 sign in first (a visitor). */
    @Json(name = "code")
    val code: Int = 0
)
