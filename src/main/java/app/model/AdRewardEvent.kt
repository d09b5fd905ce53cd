package app.model

/**
 * A reward of watching an ad: the count reached, the coins, its name, icon and text, and whether it is completed.
 */
data class AdRewardEvent(
    val count: Int,
    val coins: Int,
    val name: String,
    val icon: String,
    val desc: String,
    val completed: Boolean
)
