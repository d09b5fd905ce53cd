/*
 * Saves an email-code login's AuthModel to the repository's local source as a LoadingState built
 * with 6, as RegisterEmailSaver does.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import mapper.LoadingState

private class EmailCodeLoginSaver(private val repository: AuthDataRepository) :
    Function1<AuthModel, Unit> {
    override fun invoke(model: AuthModel) {
        repository.dataSources.local.save(LoadingState.fromAuthModel(model, 6))
    }
}
