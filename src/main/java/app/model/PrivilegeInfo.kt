/*
 * Holds privilege info: first-buy values, member privileges, premium books, level and texts.
 */
package app.model

data class PrivilegeInfo(
    val firstBuy: List<FirstBuy>,
    val level: Int,
    val memberPrivilege: List<MemberPrivilege>,
    val premiumBook: List<PremiumBook>,
    val levelText: String,
    val limitBudget: String,
    val description: String
)
