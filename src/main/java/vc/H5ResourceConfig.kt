package vc

/**
 * The H5 page configs as fetched: their [md5], the first and the repeated wait ([interval],
 * [cycle], in seconds), whether local images are blocked ([enabled]) and the [pages].
 */
data class H5ResourceConfig(
    val md5: String,
    val interval: Int,
    val cycle: Int,
    val enabled: Boolean,
    val pages: List<H5PageConfig>,
)
