/*
 * Holds WeChat payment fields as mutable strings that default to empty. The JSON keys partnerid,
 * noncestr, prepayid and package map to mchId, nonceStr, prepayId and packageValue.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class WechatPayModel(
        var appid: String = "",
        @SerializedName("partnerid")
        var mchId: String = "",
        @SerializedName("noncestr")
        var nonceStr: String = "",
        @SerializedName("prepayid")
        var prepayId: String = "",
        var sign: String = "",
        var timestamp: String = "",
        @SerializedName("package")
        var packageValue: String = ""
)
