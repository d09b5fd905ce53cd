/*
 * Groups the recharge options, privilege info, VIP flag and change time.
 */
package app.model

data class UserVipInfoDetail(
    val rechargeList: List<UserVipRecharge>,
    val privilegeInfo: PrivilegeInfo,
    val isVip: Boolean,
    val changeTime: Long
)
