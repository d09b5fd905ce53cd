package model

/**
 * The ads shown in web pages and when they are on.
 */
data class WebViewAdConfig(
    val ads: String,
    val enabled: Boolean,
    val startTime: Long,
    val endTime: Long
)
