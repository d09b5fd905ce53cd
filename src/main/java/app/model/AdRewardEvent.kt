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
) {
    /**
     * The names the ad delegate reads: the reward shown is [amount] (coins) when [type] (count)
     * is 0, else [type]; [page] names the reward, [message] is toasted, and a [track]ed
     * (completed) reward is logged.
     */
    val type: Int get() = count
    val amount: Int get() = coins
    val page: String get() = name
    val message: String get() = desc
    val track: Boolean get() = completed
}
