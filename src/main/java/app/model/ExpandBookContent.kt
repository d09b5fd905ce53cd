package app.model

/**
 * The expanded preference content.
 */
data class ExpandBookContent(
    val book: ExpandBook
)
