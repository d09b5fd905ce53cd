/*
 * Maps the incoming AuthModel to a user entity with mapper argument 0 and saves it through the
 * repository's database store.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import yb.BookEntityMapper

internal class AuthDataRepositoryLoginWithMobile1(
    private val repository: AuthDataRepository
) : Function1<AuthModel, Unit> {
    override fun invoke(model: AuthModel) {
        repository.coreStore.databaseStore.saveUser(BookEntityMapper.toUserEntity(model, 0))
    }
}
