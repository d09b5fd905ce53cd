package com.elritix.data

import com.elritix.data.network.model.AuthModel
import java.util.concurrent.Callable
import reactive.ActionSingle

internal class AuthDataRepositoryEmailCodeLogin1(
    private val repository: AuthDataRepository,
    private val needMigration: Int
) : Function1<AuthModel, ActionSingle> {
    /**
     * Syncs user data using the token and user id from this login response. needMigration is
     * passed through unchanged, and the Callable hands back this same authModel.
     */
    override fun invoke(authModel: AuthModel): ActionSingle {
        val completable = repository.syncUserData(needMigration, authModel.token, authModel.user.userId)
        return io.reactivex.internal.operators.completable.g(completable, Callable { authModel })
    }
}
