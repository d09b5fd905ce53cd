/*
 * Request body that carries only the nickname, serialized under the user_nick key.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class UserUpdateModel(
    @SerializedName("user_nick")
    val nick: String
)
