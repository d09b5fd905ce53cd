package app.model

/**
 * A newer app version offered by the update check; updateFlag 1 offers it even when its versionCode is not higher.
 */
data class AppVersionNewInfo(
    val content: String,
    val downloadUrl: String,
    val versionCode: Int,
    val versionName: String,
    val title: String,
    val fileSize: Long,
    val md5: String,
    val updateType: Int,
    val isSilent: Boolean,
    val updateFlag: Int = 0
)
