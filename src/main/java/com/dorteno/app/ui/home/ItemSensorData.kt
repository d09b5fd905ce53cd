package com.dorteno.app.ui.home

/**
 * Only bookId and the two indexes are required. The other fields default to null, except traceId,
 * which defaults to an empty string.
 */
data class ItemSensorData(
    val bookId: String,

    val indexInGroup: Int,

    val indexInPage: Int,

    val recommendIndex: Int? = null,

    val recommendId: String? = null,

    val rankingType: String? = null,

    val rankId: String? = null,

    val rankingScope:String? = null,

    val traceId: String = "",

)
