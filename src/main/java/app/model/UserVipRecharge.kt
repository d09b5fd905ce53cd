/*
 * One recharge option with its prices, discount, bonus, days, sort position and selected flag;
 * UserVipInfoDetail.rechargeList holds a list of these.
 */
package app.model

data class UserVipRecharge(
    val id: Int,
    val name: String,
    val price: Int,
    val currency: String,
    val description: String,
    val recommended: Boolean,
    val firstBuy: String,
    val tag: String,
    val skuId: Int,
    val discount: Int,
    val badge: String,
    val days: Int,
    val bonus: Int,
    val originalPrice: Int,
    val subTitle: String,
    val type: Int,
    val level: Int,
    val selected: Boolean,
    val sort: Int
)
