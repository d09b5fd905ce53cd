package com.norleren.comic.remote.model

import com.b.b.f

/**
 * token is read from the "authorization" key, not a "token" key.
 */
class AuthorizationModel(@f(a = "authorization") val token: TokenModel,
                         @f(a = "user") val user: UserModel)
{

}
