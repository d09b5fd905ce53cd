package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The chapters the user has shielded, per book, as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ShieldListModel(
    @Json(name = "books")
    val books: List<ShieldBookModel> = emptyList()
)
