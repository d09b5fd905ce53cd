/*
 * Wraps the repository's upload of the given avatar file, chained with a loginStateSubject signal
 * and a ProfileConsumer holding a BindAvatarErrorHandler, into the returned value.
 */
package com.dorteno.app.ui.profile

import java.io.File

internal class BindAvatarDisposable(
    private val viewModel: ProfileViewModel
) : Function1<File, pd.c_2> {

    override fun invoke(file: File): pd.c_2 {
        val errorHandler = BindAvatarErrorHandler(viewModel)
        return io.reactivex.internal.operators.completable.c_2(
            viewModel.repository.uploadAvatar(file)
                .c { viewModel.loginStateSubject.onNext(Any()) }
                .d(ProfileConsumer(0, errorHandler)),
            3
        )
    }
}
