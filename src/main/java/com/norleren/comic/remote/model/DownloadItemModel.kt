/*
 * Describes one downloadable chapter by its book and chapter ids, with its size and the URL list
 * read from url_list.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class DownloadItemModel(
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("chapter_id") val chapterId: Int,
    @SerializedName("size") val size: Int = 0,
    @SerializedName("url_list") val urls: Array<String>
)
