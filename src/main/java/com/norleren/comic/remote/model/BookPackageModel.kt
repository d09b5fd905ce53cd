/*
 * Describes a package offer whose ids, costs and time all arrive as strings, so numeric use needs
 * parsing first.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
class BookPackageModel(
        @SerializedName("id") val id: String = "",
        @SerializedName("cost_time") val costTime: String = "",
        @SerializedName("cost_coin") val costCoin: String = "",
        @SerializedName("cost_premium") val costPremium: String = "",
        @SerializedName("package_id") val packageId: String = "",
        @SerializedName("package_name") val packageName: String = ""
)
{

}
