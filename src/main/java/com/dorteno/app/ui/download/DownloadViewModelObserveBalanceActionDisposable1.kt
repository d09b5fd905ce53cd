package com.dorteno.app.ui.download

import kotlin.jvm.functions.Function1

internal class DownloadViewModelObserveBalanceActionDisposable1(private val viewModel: DownloadViewModel) :
    Function1<Int, pd.c_2> {
    override fun invoke(it: Int): pd.c_2 = viewModel.run {
        // Each balance event reloads the download list, then returns the wrapped user refresh as
        // the result.
        getDownloadList()
        val single = userRepository.refreshUser()
        val completable = io.reactivex.internal.operators.completable.c_2(single, 2)
        io.reactivex.internal.operators.completable.c_2(completable, 3)
    }
}
