/*
 * Gson pair of an action name and its parameters, both kept as strings.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class ProxyModel(
        @SerializedName("action") val action: String = "",
        @SerializedName("params") val params: String = ""
)
