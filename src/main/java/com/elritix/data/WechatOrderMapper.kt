/*
 * Produces a WechatOrderModel from its no-argument constructor for each WechatPayModel passed in.
 */
package com.elritix.data

import app.model.WechatOrderModel
import com.elritix.data.network.model.WechatPayModel

internal object WechatOrderMapper : (WechatPayModel) -> WechatOrderModel {
    override fun invoke(it: WechatPayModel): WechatOrderModel {
        return WechatOrderModel()
    }
}
