/*
 * Carries a report about a book chapter, tagged with one of the three type constants below.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class ContentReporterModel(@SerializedName("book_id")val bookId: Int,
                           @SerializedName("chapter_id")val chapterId: Int,
                           @SerializedName("type")val type: String) {
    /**
     * Values meant for the type field.
     */
    companion object {
        const val TYPE_CONTENT_ISSUE = "content_issue"
        const val TYPE_CONTENT_IMPROPER = "content_improper"
        const val TYPE_COPYRIGHT = "copyright"
    }
}
