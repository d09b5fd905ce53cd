package com.norleren.comic.common.event

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A count that observers follow: emit sets it, and each observer gets the latest count first.
 */
class ObservableCount<T : Any> {
    private val subject = BehaviorSubject.create<T>()

    fun emit(count: T) = subject.onNext(count)

    fun observe(): Observable<T> = subject.hide()
}
