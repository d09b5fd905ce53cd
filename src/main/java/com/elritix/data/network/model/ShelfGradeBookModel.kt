package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The books the server recommends for the reader's library, each with the group it was picked
 * from. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ShelfGradeBookModel(
    @Json(name = "books")
    val books: List<GradeBookModel> = emptyList()
) {
    /** One recommended book. */
    @JsonClass(generateAdapter = true)
    data class GradeBookModel(
        @Json(name = "book_id")
        val bookId: Int = 0,
        @Json(name = "type")
        val type: Int = 0,
        @Json(name = "name")
        val name: String = "",
        @Json(name = "intro")
        val intro: String = "",
        @Json(name = "cover")
        val cover: ImageModel? = null,
        @Json(name = "label")
        val label: String = "",
        @Json(name = "tag")
        val tag: String = ""
    )
}
