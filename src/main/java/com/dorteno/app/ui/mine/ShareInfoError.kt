/*
 * Reports a failed share-info request to the account center view model by pushing an error
 * resource onto shareInfoState.
 */
package com.dorteno.app.ui.mine

import errors.ApiError
import resource.Resource
import resource.ResourceState

class ShareInfoError(private val model: AccountCenterViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.shareInfoState.onNext(Resource(ResourceState.Error(ApiError.from(it).code, ApiError.from(it).desc)))
    }
}
