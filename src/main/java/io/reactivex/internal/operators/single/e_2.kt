package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.asFunction

/**
 * Kind 0 flatMaps each value into the Single the function returns, kind 1 resumes an error with
 * the Single the function returns for it (onErrorResumeNext), kind 2 maps the value.
 */
class e_2(source: SingleSource<*>, function: Any?, kind: Int) : Single<Any?>() {

    @Suppress("UNCHECKED_CAST")
    private val single: Single<Any?> = Single.wrap(source as SingleSource<Any?>).let {
        val fn = asFunction(function)
        when (kind) {
            0 -> it.flatMap { v -> fn.apply(v) as SingleSource<Any?> }
            1 -> it.onErrorResumeNext { e: Throwable -> fn.apply(e) as SingleSource<Any?> }
            else -> it.map { v -> fn.apply(v) }
        }
    }

    override fun subscribeActual(observer: SingleObserver<in Any?>) {
        single.subscribe(observer)
    }

    fun e(): Disposable = subscribe()
}
