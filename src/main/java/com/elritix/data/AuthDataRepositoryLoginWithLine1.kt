/*
 * Calls AuthDataRepository.syncUserData with needMigration, the model's token and user id, then
 * re-emits the same AuthModel through toSingle only after that Completable completes; a sync error
 * surfaces as the Single's error.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import io.reactivex.SingleSource

internal class AuthDataRepositoryLoginWithLine1(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : Function1<AuthModel, SingleSource<AuthModel>> {
    override fun invoke(authModel: AuthModel): SingleSource<AuthModel> {
        val completable = AuthDataRepository.syncUserData(repository, needMigration, authModel.token, authModel.user.id)
        return completable.toSingle { authModel }
    }
}
