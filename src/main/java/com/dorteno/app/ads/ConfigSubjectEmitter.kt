/*
 * Pushes each ad config it receives into the view model's config subject through onNext.
 */
package com.dorteno.app.ads

import app.model.AdConfig

internal class ConfigSubjectEmitter(private val viewModel: AdsDelegateViewModel) :
    (AdConfig) -> Unit {
    override fun invoke(config: AdConfig) {
        viewModel.configSubject.onNext(config)
    }
}
