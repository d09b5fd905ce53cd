package mc

/** One chosen reading preference (a tag type and its value) sent with saveUserPrefers. */
class PreferenceItem(val type: String, val value: String)
