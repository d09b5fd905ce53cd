/*
 * Turns the AuthModel's user into a UserInfo with the toUser extension from app.mapper, dropping
 * the token.
 */
package com.elritix.data

import app.mapper.toUser
import app.model.UserInfo
import com.elritix.data.network.model.AuthModel

internal object AuthDataRepositoryLoginWithUUID3 : Function1<AuthModel, UserInfo> {
    override fun invoke(it: AuthModel): UserInfo {
        return it.user.toUser()
    }
}
