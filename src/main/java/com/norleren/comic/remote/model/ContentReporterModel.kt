package com.norleren.comic.remote.model

import com.b.b.f

class ContentReporterModel(@f(a = "book_id")val bookId: Int,
                           @f(a = "chapter_id")val chapterId: Int,
                           @f(a = "type")val type: String) {
    /**
     * Expected values for type; the String parameter does not restrict it to these.
     */
    companion object {
        const val TYPE_CONTENT_ISSUE = "content_issue"
        const val TYPE_CONTENT_IMPROPER = "content_improper"
        const val TYPE_COPYRIGHT = "copyright"
    }
}
