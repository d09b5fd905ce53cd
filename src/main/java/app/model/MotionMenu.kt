package app.model

/**
 * One entry of the user centre menu. kind chooses the marker on its icon: 0 none, 1 a dot, 2 or 3
 * the text.
 */
data class MotionMenu(
    val id: Int,
    val name: String,
    val kind: Int,
    val iconUrl: String,
    val link: String,
    val sort: Int,
    val subtitle: String,
    val text: String,
    /** "up" shows the entry above the bottom group of the user centre, "down" below it. */
    val align: String = ""
)
