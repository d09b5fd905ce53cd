package app.model

/**
 * A book offered for one side of the preferences.
 */
data class ExpandBookItem(
    val id: Int,
    val title: String,
    val desc: String
)
