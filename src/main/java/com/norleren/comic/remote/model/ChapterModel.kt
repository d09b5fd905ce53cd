/*
 * Describes one chapter of a book, with its pages held as a list of PageModel read from
 * comic_list.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * content and note are nullable and have no defaults, so both must be passed whenever a chapter is
 * built in code, and readers of content must handle null.
 */
class ChapterModel(@SerializedName("book_id") val bookId: Int = 0,
                   @SerializedName("chapter_id") val chapterId: Int = 0,
                   @SerializedName("chapter_title") val title: String = "",
                   @SerializedName("comic_list") val content: List<PageModel>?,
                   @SerializedName("chapter_note") val note: String?,
                   @SerializedName("chapter_type") val type: Int = 0,
                   @SerializedName("chapter_words") val wordCount: Int = 0,
                   @SerializedName("chapter_vip") val vip: Int = 0,
                   @SerializedName("chapter_pubtime") val pubTime: String = "",
                   @SerializedName("chapter_code") val code: Int = 0,
                   @SerializedName("size") val size: Int = 0,
                   @SerializedName("sensitive") val sensitive: Boolean = false
)
{

}
