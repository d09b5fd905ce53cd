package mc

/** The reading preference list as the repository returns it, in the server's order. */
data class ReadingPreferenceList(
    val entries: List<ReadingPreferenceEntry>
)
