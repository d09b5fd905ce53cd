package com.dorteno.app.ui.main

import app.model.AppVersionNewInfo
import app.result.ComponentResource

/**
 * badgeSubject is a BehaviorSubject, so the latest update result replays to late subscribers.
 */
internal class RequestUpdateDisposable3 (private val model: MainViewModel) : (ComponentResource<AppVersionNewInfo>) -> Unit {
    override fun invoke(resource: ComponentResource<AppVersionNewInfo>) {
        model.badgeSubject.onNext(resource)
    }
}
