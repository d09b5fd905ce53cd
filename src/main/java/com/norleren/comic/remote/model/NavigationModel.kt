/*
 * Describes one navigation entry, and as a data class it compares all five properties for
 * equality.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

data class NavigationModel(
    val id: Int,
    val title: String,
    val url: String,
    val icon: String,
    @SerializedName("app_link") val appLink: String = ""
)
