/*
 * On receiving a MessageModel, ignores its contents and stores false in the cache store under
 * "save_user_migrationData:" plus userId, so userId 42 gives key "save_user_migrationData:42".
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

internal class AuthDataRepositorySyncUserLoginData1(
    private val repository: AuthDataRepository,
    private val userId: Int
) : Function1<MessageModel, Unit> {
    override fun invoke(model: MessageModel) {
        repository.coreStore.cacheStore.putBoolean("save_user_migrationData:" + userId, false)
    }
}
