package com.dorteno.app.ui.reader

import group.deny.goodbook.injection.AppComponents

/**
 * A predicate which returns true when the current user id is greater than zero.
 */
internal object LoggedInPredicate : Function1<Int, Boolean> {
    /**
     * The argument is ignored; a user id of zero or below means logged out.
     */
    override fun invoke(it: Int) = AppComponents.getUserId() > 0
}
