/*
 * Gson model of a server prompt: whether to show it, the message text and a multiparty flag.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class PromptModel(
        @SerializedName("show") val show: Boolean = false,
        @SerializedName("message") val message: String = "",
        @SerializedName("multiparty") val multiparty: Boolean = false)
