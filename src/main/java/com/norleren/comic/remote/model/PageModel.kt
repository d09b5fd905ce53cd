/*
 * Describes one page by URL, height and width, while order_code feeds only the deprecated index.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class PageModel(
    val url: String,
    @Deprecated("unused") @SerializedName("order_code") val index: Int = 0,
    val height: Int,
    val width: Int
)
