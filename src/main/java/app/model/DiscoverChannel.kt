/*
 * Name is a var, so equality and hashCode change whenever it is reassigned.
 */
package app.model

data class DiscoverChannel(
    val channelId: String,
    var name: String
)
