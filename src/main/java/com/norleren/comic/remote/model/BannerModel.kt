package com.norleren.comic.remote.model

import com.b.b.f

/**
 * As a data class, equals compares all five fields, id included.
 */
data class BannerModel(
        @f(a = "id") val id: Int,
        @f(a = "type") val type: String,
        @f(a = "url") val url: String,
        @f(a = "cover") val cover: String,
        @f(a = "desc") val desc: String
)
