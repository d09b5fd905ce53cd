/*
 * Turns the outcomes of the bind and code requests into what the screen observes. A failure of
 * either request becomes a message, a completed bind becomes a success result, and a sent code
 * emits nothing.
 */
package com.norleren.comic.presentation.presenter.account

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.presentation.common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Binding a phone to the account with a code sent to it.
 */
class BindPhonePresenter(val repository: AccountRepository) {
    val disposables = CompositeDisposable()
    /**
     * This is a PublishSubject, so a message sent before the screen subscribes is lost, not
     * replayed.
     */
    val messages: Subject<String> = PublishSubject.create()
    /**
     * Resource.success(Unit) carries no data; only its SUCCESS status tells that the bind went
     * through.
     */
    val results: Subject<Resource<Any>> = PublishSubject.create()

    /**
     * Error handler of the bind request: the mapped failure's text goes to messages, never to
     * results.
     */
    class BindConsumer(private val presenter: BindPhonePresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.messages.onNext(ExceptionMapper.map(t).desc)
        }
    }

    /**
     * Completion handler of the bind request.
     */
    class BindAction(private val presenter: BindPhonePresenter) : Action {
        override fun run() {
            presenter.results.onNext(Resource.success(Unit))
        }
    }

    /**
     * Error handler of the code request, with the same mapping as BindConsumer.
     */
    class CodeConsumer(private val presenter: BindPhonePresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.messages.onNext(ExceptionMapper.map(t).desc)
        }
    }

    /** The countdown the screen started tells that the code went out. */
    class CodeAction(private val presenter: BindPhonePresenter) : Action {
        override fun run() {
        }
    }
}
