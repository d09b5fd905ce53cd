/*
 * A benefits card offer: its start and end time, days, coins and bonus, its price and product id,
 * the days received and whether it is received.
 */
package app.model

data class BenefitsCard(
    val id: Int,
    val startTime: Long,
    val endTime: Long,
    val days: Int,
    val coin: Int,
    val bonus: Int,
    val title: String,
    val type: Int,
    val status: Int,
    val description: String,
    val receivedDays: Int,
    val icon: String,
    val image: String,
    val link: String,
    val buttonText: String,
    val tip: String,
    val price: Int,
    val productId: Int,
    val received: Boolean
)
