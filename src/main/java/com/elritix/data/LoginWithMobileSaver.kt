/*
 * Saves the AuthModel to the repository's local data source as a LoadingState made with 0, which
 * the QQ and mobile-register savers also pass.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import mapper.LoadingState

private class LoginWithMobileSaver(private val repository: AuthDataRepository) :
    Function1<AuthModel, Unit> {
    override fun invoke(model: AuthModel) {
        repository.dataSources.local.save(LoadingState.fromAuthModel(model, 0))
    }
}
