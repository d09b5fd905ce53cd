package domain

/**
 * The dedicated coupon event: the user's total recharge, balance and the coupons left.
 */
data class DedicatedEvent(
    val totalRecharge: Int,
    val balance: Int,
    val remainingCoupons: Int
)
