/*
 * One h5_config row for a user; rules is kept as a list here and stored as a single '@'-joined
 * column.
 */
package group.deny.ad.core.database

data class H5ConfigEntity(
    val id: Int,
    val userId: Int,
    val link: String,
    val showNum: Int,
    val displayNum: Int,
    val showTime: Int,
    val showTimeMax: Int,
    val clickPro: Int,
    val resumePro: Int,
    val rules: List<String>,
    val lastShowTime: Long,
)
