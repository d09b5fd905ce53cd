package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only id is required; every other field defaults to an empty string, zero, false or an empty
 * list. Several names differ from their keys: wordCount is "book_words", authorId is "user_id",
 * bigCover is "book_cover_bg" and bookTags2 is a list.
 */
class BookModel(@f(a = "book_id") val id: Int,
                @f(a = "book_name") val name: String = "",
                @f(a = "book_intro") val intro: String = "",
                @f(a = "book_short_intro") val shortIntro: String = "",
                @f(a = "book_tags") val tags: String = "",
                @f(a = "book_price") val price: Int = 0,
                @f(a = "book_update") val updateTime: String = "",
                @f(a = "book_chapters") val chapterCount: Int = 0,
                @f(a = "last_chapter_id") val latestChapterId: Int = 0,
                @f(a = "last_chapter_title") val latestChapterName: String = "",
                @f(a = "book_words") val wordCount: Int = 0,
                @f(a = "class_name") val category: String = "",
                @f(a = "subclass_name") val subCategory: String = "",
                @f(a = "book_download") val downloadable: Boolean = false,
                @f(a = "book_cover") val cover: String = "",
                @f(a = "book_cover_bg") val bigCover: String = "",
                @f(a = "book_cover_bg2") val bigCover2: String = "",
                @f(a = "vote_number") val voteCount: Int = 0,
                @f(a = "whole_subscribe") val wholeSubscribe: Int = 0,
                @f(a = "read_num") val readNum: Int = 0,
                @f(a = "book_label") val label: String = "",
                @f(a = "author_name") val authorName: String = "",
                @f(a = "user_id") val authorId: Int = 0,
                @f(a = "book_status") val bookStatus: Int = 0,
                @f(a = "copyright") val copyright: String = "",
                @f(a = "book_tags2") val bookTags2: List<String> = listOf()
)
{

}
