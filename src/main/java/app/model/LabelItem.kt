package app.model

/**
 * One preference inside a BookLabel, with whether the user picked it.
 */
data class LabelItem(
    val id: Int,
    val name: String,
    val icon: String,
    val type: Int,
    val selected: Boolean
)
