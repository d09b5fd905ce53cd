/*
 * Mutable Gson request to subscribe to a book's chapters, starting at a chapter id, with a limit
 * and a whole_subscribe integer.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class SubscribeChapterModel(
        @SerializedName("book_id") var bookId: Int = 0,
        @SerializedName("start_chapter_id") var start: Int = 0,
        @SerializedName("limit") var limit: Int = 0,
        @SerializedName("whole_subscribe") var whole: Int = 0
)
