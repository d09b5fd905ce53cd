/*
 * Wraps the repository's nickname update, chained with a lambda that sends ProfileSuccessState to
 * historyUserSubject and a ProfileConsumer holding an UpdateNickErrorHandler, into the returned
 * value.
 */
package com.dorteno.app.ui.profile

internal class UpdateNickDisposable(
    private val viewModel: ProfileViewModel
) : Function1<String, pd.c_2> {

    override fun invoke(nickname: String): pd.c_2 {
        val errorHandler = UpdateNickErrorHandler(viewModel)
        return io.reactivex.internal.operators.completable.c_2(
            viewModel.repository.updateNickname(nickname)
                .c { viewModel.historyUserSubject.onNext(ProfileSuccessState) }
                .d(ProfileConsumer(1, errorHandler)),
            3
        )
    }
}
