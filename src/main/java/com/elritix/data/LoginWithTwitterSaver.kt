/*
 * Saves the AuthModel to the local data source as a LoadingState built with 1, a value that only
 * this saver passes.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import mapper.LoadingState

private class LoginWithTwitterSaver(private val repository: AuthDataRepository) :
    Function1<AuthModel, Unit> {
    override fun invoke(model: AuthModel) {
        repository.dataSources.local.save(LoadingState.fromAuthModel(model, 1))
    }
}
