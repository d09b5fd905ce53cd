package com.norleren.comic.remote.model

import com.b.b.f

/**
 * content and note are the only nullable fields and have no default, so callers must pass both,
 * even as null. content is read from "comic_list".
 */
class ChapterModel(@f(a = "book_id") val bookId: Int = 0,
                   @f(a = "chapter_id") val chapterId: Int = 0,
                   @f(a = "chapter_title") val title: String = "",
                   @f(a = "comic_list") val content: List<PageModel>?,
                   @f(a = "chapter_note") val note: String?,
                   @f(a = "chapter_type") val type: Int = 0,
                   @f(a = "chapter_words") val wordCount: Int = 0,
                   @f(a = "chapter_vip") val vip: Int = 0,
                   @f(a = "chapter_pubtime") val pubTime: String = "",
                   @f(a = "chapter_code") val code: Int = 0,
                   @f(a = "size") val size: Int = 0,
                   @f(a = "sensitive") val sensitive: Boolean = false
)
{

}
