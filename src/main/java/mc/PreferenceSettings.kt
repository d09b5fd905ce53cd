package mc

/** The user's preference settings as the app uses them; the repository edits them before caching. */
class PreferenceSettings(
    var isPublic: String,
    var systemNotification: String,
    var readUpdateRemind: String,
    var extra: String,
)
