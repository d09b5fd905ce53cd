/*
 * Pairs a VIP flag number with its display name.
 */
package app.domain.model

data class IsVipBook(
    val vipBook: Int,
    val valueName: String
)
