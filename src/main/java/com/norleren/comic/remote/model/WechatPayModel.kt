package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Every field is mutable with an empty default; appid, sign and timestamp carry no annotation.
 */
class WechatPayModel(
        var appid: String = "",
        @f(a = "partnerid")
        var mchId: String = "",
        @f(a = "noncestr")
        var nonceStr: String = "",
        @f(a = "prepayid")
        var prepayId: String = "",
        var sign: String = "",
        var timestamp: String = "",
        @f(a = "package")
        var packageValue: String = ""
)
