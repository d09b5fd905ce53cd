package app.model

/**
 * The ranking page's title row: the ranking type's [title] and, on the right, the selected
 * rank's name ([rightText], blank when the type has one rank only).
 */
data class RankTitle(
    val title: String,
    val rightText: String?
)
