/*
 * Predicate that passes only while AppComponents reports a positive user id, whatever int it is
 * given.
 */
package com.dorteno.app.ui.mine

import group.deny.goodbook.injection.AppComponents

internal class BalanceActionPredicate(
    private val viewModel: AccountCenterViewModel
) : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return AppComponents.getUserId() > 0
    }
}
