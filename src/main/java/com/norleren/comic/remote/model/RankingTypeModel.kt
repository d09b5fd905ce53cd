package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One ranking list offered by "rank_types": its type is what "rank_list" takes.
 */
data class RankingTypeModel(
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = ""
)
