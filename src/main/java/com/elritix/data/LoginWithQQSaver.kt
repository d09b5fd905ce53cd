/*
 * Builds a LoadingState from the AuthModel with the argument 0 and stores it through the
 * repository's local data source.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import mapper.LoadingState

private class LoginWithQQSaver(private val repository: AuthDataRepository) :
    Function1<AuthModel, Unit> {
    override fun invoke(model: AuthModel) {
        repository.dataSources.local.save(LoadingState.fromAuthModel(model, 0))
    }
}
