package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.asConsumer
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * doOnEach: onNext runs for each item, onError for an error, onComplete on completion; the items
 * pass on unchanged.
 */
class q_2<T>(source: Publisher<out T>, onNext: Any, onError: Consumer<in Throwable>, onComplete: Action) : Flowable<T>() {

    @Suppress("UNCHECKED_CAST")
    private val flowable: Flowable<T> = Flowable.fromPublisher(source as Publisher<T>).let {
        val next = asConsumer(onNext)
        it.doOnNext { v -> next.accept(v) }.doOnError(onError).doOnComplete(onComplete)
    }

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        flowable.subscribe(subscriber)
    }

    fun d(): Disposable = subscribe()
}
