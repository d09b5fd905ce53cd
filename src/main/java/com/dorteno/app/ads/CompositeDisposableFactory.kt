/*
 * Creates a new CompositeDisposable on each call for collecting Rx subscriptions.
 */
package com.dorteno.app.ads

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
