/*
 * Holds a server result code and message with complaint chapter data.
 */
package app.model

data class CommentReportResult(
    val code: Int,
    val message: String,
    val data: ComplaintChapterData
)
