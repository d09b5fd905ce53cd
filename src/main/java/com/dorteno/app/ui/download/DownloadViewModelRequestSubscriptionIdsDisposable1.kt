/*
 * Accepts a BookIdsSubscription and does nothing with it; invoking it has no side effect.
 */
package com.dorteno.app.ui.download

import app.model.BookIdsSubscription
import kotlin.jvm.functions.Function1

internal object DownloadViewModelRequestSubscriptionIdsDisposable1 : Function1<BookIdsSubscription, Unit> {
    override fun invoke(it: BookIdsSubscription) {}
}
