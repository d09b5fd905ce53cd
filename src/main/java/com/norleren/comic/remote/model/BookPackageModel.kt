package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Every field is a string defaulting to empty, costs and ids included.
 */
class BookPackageModel(
        @f(a = "id") val id: String = "",
        @f(a = "cost_time") val costTime: String = "",
        @f(a = "cost_coin") val costCoin: String = "",
        @f(a = "cost_premium") val costPremium: String = "",
        @f(a = "package_id") val packageId: String = "",
        @f(a = "package_name") val packageName: String = ""
)
{

}
