/*
 * Completes the share request that began with a loading state by emitting a success resource
 * carrying the share info on couponSubject.
 */
package com.dorteno.app.ui.reader.end

import app.model.ShareInfo
import app.result.ComponentResource
import app.result.SuccessState

internal class EndViewModelShareInfo(private val viewModel: EndViewModel) : Function1<ShareInfo, Unit> {
    override fun invoke(info: ShareInfo) {
        viewModel.couponSubject.onNext(ComponentResource(SuccessState, info))
    }
}
