/*
 * Describes one book as the server sends it, mapping snake_case JSON keys such as book_cover or
 * last_chapter_title onto shorter property names. Only id is required; every other property
 * defaults to an empty string, zero, false or an empty list, so Kotlin code can build a book from
 * its id alone.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Tags arrive twice, once as the single string tags and once as the list bookTags2. authorId is
 * read from user_id, and bookStatus, price and wholeSubscribe are plain Ints with no named values
 * here.
 */
class BookModel(@SerializedName("book_id") val id: Int,
                @SerializedName("book_name") val name: String = "",
                @SerializedName("book_intro") val intro: String = "",
                @SerializedName("book_short_intro") val shortIntro: String = "",
                @SerializedName("book_tags") val tags: String = "",
                @SerializedName("book_price") val price: Int = 0,
                @SerializedName("book_update") val updateTime: String = "",
                @SerializedName("book_chapters") val chapterCount: Int = 0,
                @SerializedName("last_chapter_id") val latestChapterId: Int = 0,
                @SerializedName("last_chapter_title") val latestChapterName: String = "",
                @SerializedName("book_words") val wordCount: Int = 0,
                @SerializedName("class_name") val category: String = "",
                @SerializedName("subclass_name") val subCategory: String = "",
                @SerializedName("book_download") val downloadable: Boolean = false,
                @SerializedName("book_cover") val cover: String = "",
                @SerializedName("book_cover_bg") val bigCover: String = "",
                @SerializedName("book_cover_bg2") val bigCover2: String = "",
                @SerializedName("vote_number") val voteCount: Int = 0,
                @SerializedName("whole_subscribe") val wholeSubscribe: Int = 0,
                @SerializedName("read_num") val readNum: Int = 0,
                @SerializedName("book_label") val label: String = "",
                @SerializedName("author_name") val authorName: String = "",
                @SerializedName("user_id") val authorId: Int = 0,
                @SerializedName("book_status") val bookStatus: Int = 0,
                @SerializedName("copyright") val copyright: String = "",
                @SerializedName("book_tags2") val bookTags2: List<String> = listOf()
)
{

}
