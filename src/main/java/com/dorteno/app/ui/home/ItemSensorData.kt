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

    val realRecommendIndex: Int? = null,
) {
    /**
     * The home feed's form: bookIndex is the book's place in its section, which stands for both
     * indexes.
     */
    constructor(
        bookId: String, bookIndex: Int, traceId: String, recommendId: String, realRecommendIndex: Int, recommendIndex: Int
    ) : this(bookId, bookIndex, bookIndex, recommendIndex, recommendId, traceId = traceId, realRecommendIndex = realRecommendIndex)
}
