/*
 * Forwards each block-user result into the view model's blockUserSubject as it arrives.
 */
package com.dorteno.app.ui.bookdetail

import app.result.ComponentResource

internal class BlockUserResultForwarder(
    private val viewModel: ReportBookViewModel
) : Function1<ComponentResource<*>, Unit> {

    override fun invoke(it: ComponentResource<*>) {
        viewModel.blockUserSubject.onNext(it)
    }
}
