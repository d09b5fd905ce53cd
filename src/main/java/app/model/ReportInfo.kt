package app.model

/**
 * The infringement report information of a book.
 */
data class ReportInfo(
    val id: Int,
    val title: String,
    val content: String,
    val url: String
)
