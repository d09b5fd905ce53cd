/*
 * Pairs a chapter comment count with an untyped list of paragraph comment data.
 */
package app.model

data class ChapterCommentDataItem(
    val chapterCommentCount: Int,
    val paragraphCommentData: ArrayList<Any>
)
