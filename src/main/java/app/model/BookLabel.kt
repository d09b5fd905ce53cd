package app.model

/**
 * A group of preferences the user can pick from.
 */
data class BookLabel(
    val name: String,
    val items: List<LabelItem>
)
