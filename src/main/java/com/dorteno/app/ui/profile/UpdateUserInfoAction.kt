/*
 * Wraps the repository's user info request in c_2 twice, with 2 then 3, and returns the resulting
 * Disposable.
 */
package com.dorteno.app.ui.profile

import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.c_2

class UpdateUserInfoAction(
    private val viewModel: ProfileViewModel
) : Function0<Disposable> {

    override fun invoke(): Disposable {
        return c_2(c_2(viewModel.repository.getUserInfo(), 2), 3)
            .e()
    }
}
