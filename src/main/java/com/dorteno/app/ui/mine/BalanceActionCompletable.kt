/*
 * Given any int, returns the repository's balance request passed through two nested c_2 calls,
 * first with 2, then with 3.
 */
package com.dorteno.app.ui.mine

import io.reactivex.internal.operators.completable.c_2
import rx.Completable

internal class BalanceActionCompletable(
    private val viewModel: AccountCenterViewModel
) : (Int) -> Completable {
    override fun invoke(type: Int): Completable {
        val balance = viewModel.repository.requestBalance()
        return c_2(c_2(balance, 2), 3)
    }
}
