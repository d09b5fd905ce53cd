/*
 * Holds an update timestamp together with an untyped list of ad entries.
 */
package app.model

data class AdsConfig(
    val updateTime: Long,
    val ads: ArrayList<Any>
)
