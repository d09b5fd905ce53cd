package entity

/**
 * One offline web package: when it was updated, its name, where to download it, its size in bytes,
 * and the local file it was saved to (only for entries read back from the cache).
 */
data class ModelInfo(
    val updateTime: Int,
    val name: String,
    val url: String,
    val size: Long,
    val filePath: String?
)
