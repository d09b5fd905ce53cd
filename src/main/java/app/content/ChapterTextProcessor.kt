package app.content

/**
 * Prepares a chapter's text for the domain model: a chapter sent without text gets an empty one.
 */
object ChapterTextProcessor {
    fun process(content: String?): String = content ?: ""
}
