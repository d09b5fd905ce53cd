package app.model

/**
 * The author's note of a chapter.
 */
data class ChapterAuthorWord(
    val chapterId: Int,
    val date: String,
    val title: String,
    val content: String
)
