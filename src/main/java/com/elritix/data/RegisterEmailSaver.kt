/*
 * Saves the registration AuthModel locally as a LoadingState built with 6, the same argument that
 * EmailCodeLoginSaver passes.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import mapper.LoadingState

private class RegisterEmailSaver(private val repository: AuthDataRepository) :
    Function1<AuthModel, Unit> {
    override fun invoke(model: AuthModel) {
        repository.dataSources.local.save(LoadingState.fromAuthModel(model, 6))
    }
}
