package com.dorteno.app.ui.main

import resource.Resource
import sa.UpdateInfo

/**
 * updateSubject is a BehaviorSubject, so the latest update result replays to late subscribers.
 */
internal class RequestUpdateDisposable3 (private val model: MainViewModel) : (Resource<UpdateInfo>) -> Unit {
    override fun invoke(resource: Resource<UpdateInfo>) {
        model.updateSubject.onNext(resource)
    }
}
