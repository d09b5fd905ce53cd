package app.model

/**
 * The books offered to male and female readers.
 */
data class ExpandBook(
    val man: ExpandBookItem,
    val woman: ExpandBookItem
)
