/*
 * Converts the network VIP privilege model to UserPrivilegeInfo by copying every field as is. The
 * exception is privileges, whose entries are rebuilt as MemberPrivilege values.
 */
package com.elritix.data

import app.model.MemberPrivilege
import model.UserPrivilegeInfo
import com.elritix.data.network.model.VipPrivilegeInfoModel

internal object PrivilegeInfoMapper : (VipPrivilegeInfoModel) -> UserPrivilegeInfo {
    override fun invoke(it: VipPrivilegeInfoModel): UserPrivilegeInfo {
        val bookIds = it.bookIds
        // Only each entry's name and icon survive, in list order; an empty list maps to an empty
        // list.
        val privileges = it.privileges.map { m -> MemberPrivilege(m.name, m.icon) }
        val cover = it.cover
        val limitAvailableNum = it.limitAvailableNum
        val isVip = it.isVip
        val isExpired = it.isExpired
        val isFirstRecharge = it.isFirstRecharge
        val daysExpired = it.daysExpired
        val rechargeNum = it.rechargeNum
        val pricePen = it.pricePen
        val showWordNum = it.showWordNum
        val currentPenGears = it.currentPenGears
        // Named arguments tie each local to its parameter, so the order of the locals above does
        // not matter.
        return UserPrivilegeInfo(
            bookIds = bookIds,
            isVip = isVip,
            isExpired = isExpired,
            isFirstRecharge = isFirstRecharge,
            daysExpired = daysExpired,
            rechargeNum = rechargeNum,
            privileges = privileges,
            pricePen = pricePen,
            cover = cover,
            limitAvailableNum = limitAvailableNum,
            showWordNum = showWordNum,
            currentPenGears = currentPenGears
        )
    }
}
