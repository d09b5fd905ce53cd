package mc

/**
 * One book class of the reading preference list: its id, its name, and whether the user prefers
 * it (1) or not (0); the screen toggles [preferred] in place.
 */
data class ReadingPreferenceEntry(
    val id: Int,
    val className: String,
    var preferred: Int
)
