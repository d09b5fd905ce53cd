/*
 * For each Int, which it ignores, calls getDownloadList and returns the balance request with
 * errors turned into completion.
 */
package com.dorteno.app.ui.download

import io.reactivex.Completable


internal class DownloadViewModelObserveBalanceActionDisposable1(private val viewModel: DownloadViewModel) :
    Function1<Int, Completable> {
    override fun invoke(it: Int): Completable = viewModel.run {
        getDownloadList()
        userRepository.requestBalance().onErrorComplete()
    }
}
