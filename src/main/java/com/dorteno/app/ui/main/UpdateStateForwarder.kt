/*
 * Passes each version-update resource, whatever its state, on to the view model's badgeSubject.
 */
package com.dorteno.app.ui.main

import app.model.AppVersionNewInfo
import app.result.ComponentResource

class UpdateStateForwarder(
    private val viewModel: MainViewModel
) : (ComponentResource<AppVersionNewInfo>) -> Unit {

    override fun invoke(resource: ComponentResource<AppVersionNewInfo>) {
        viewModel.badgeSubject.onNext(resource)
    }
}
