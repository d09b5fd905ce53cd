/*
 * Holds reward text, a premium name, a description and a received flag.
 */
package app.model

data class VipDailyRewards (
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String
)
