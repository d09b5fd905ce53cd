/*
 * Copies startTime, endTime and status unchanged from the network model into VipPreemptInfo.
 */
package com.elritix.data

import model.VipPreemptInfo
import com.elritix.data.network.model.VipPreemptInfoModel

internal object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {
    override fun invoke(model: VipPreemptInfoModel): VipPreemptInfo {
        return VipPreemptInfo(model.startTime, model.endTime, model.status)
    }
}
