/*
 * Asks for a book's chapters, and chapterIds maps to a JSON array of numbers.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class DownloadRequestModel(
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("chapter_ids") val chapterIds: IntArray
)
