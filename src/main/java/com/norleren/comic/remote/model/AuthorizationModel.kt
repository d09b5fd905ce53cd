/*
 * Pairs the token, read from the authorization key, with the user it came with.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class AuthorizationModel(@SerializedName("authorization") val token: TokenModel,
                         @SerializedName("user") val user: UserModel)
{

}
