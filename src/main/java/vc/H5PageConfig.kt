package vc

/**
 * One H5 page shown over the reader: its [link], the shows left ([showNum]) out of [displayNum]
 * per window, the range [showTime]..[showTimeMax] in seconds it stays up, and the click and resume
 * percentages and [rules] it goes by.
 */
data class H5PageConfig(
    val id: Int,
    val link: String,
    val showNum: Int,
    val displayNum: Int,
    val showTime: Int,
    val showTimeMax: Int,
    val clickPro: Int,
    val resumePro: Int,
    val rules: List<String>,
)
