package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Network data of book author.
 *
 * @property authorAvatar Author avatar URL
 * @property authorName Author name
 * @property userId Author ID
 * @property fansNumber Fans count
 * @property authorHomeLink Author home page link
 */
@JsonClass(generateAdapter = true)
data class AuthorModel(

    @Json(name = "author_avatar")
    val authorAvatar: String = "",

    @Json(name = "author_name")
    val authorName: String = "",

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "fans_number")
    val fansNumber: Int = 0,

    @Json(name = "author_home_link")
    val authorHomeLink: String = ""
)
