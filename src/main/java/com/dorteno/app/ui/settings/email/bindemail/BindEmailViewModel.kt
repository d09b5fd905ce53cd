/*
 * Runs the email-code and password requests for the binding screens against the auth repository
 * and reports each outcome through subjects that the screens observe. sendBindEmailCode,
 * verifyEmailCode and setEmailPass each build a chain around one repository call, attach a success
 * callback and a failure callback through Function1Bridge, and add the result to one
 * CompositeDisposable. That composite also holds a subscription to the user stream made at
 * construction, and onCleared disposes all of them at once.
 */
package com.dorteno.app.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.MessageResult
import com.dorteno.app.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import errors.errorCode
import errors.errorMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Each request's outcome is pushed into a subject: a sent code to codeSubject, a verified code to
 * eventSubject, a set password (with the email) to resultSubject, and any failure, as its error code
 * and text, to loadingSubject. stateLiveData starts at INPUT_EMAIL.
 */
class BindEmailViewModel(
    val userRepository: UserDataRepository, val authRepository: AuthDataRepository
) : ViewModel() {

    /**
     * Holds the init subscription plus one entry per request; disposing it in onCleared also drops
     * requests still running.
     */
    val disposables = CompositeDisposable()
    /**
     * As a BehaviorSubject it keeps the last email set by setEmailPass and replays it to
     * subscribers that arrive later.
     */
    val emailSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Publish subjects hand an outcome only to subscribers present when it is emitted, so a screen
     * must subscribe before it starts a request.
     */
    val codeSubject: PublishSubject<MessageResult> = PublishSubject.create()
    val eventSubject: PublishSubject<Event> = PublishSubject.create()
    val loadingSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    val resultSubject: PublishSubject<String> = PublishSubject.create()

    val stateLiveData = MutableLiveData<EmailState>()

    sealed class Event {
        object SubmitEmail : Event()
    }

    init {
        disposables.apply {
            // Whatever this chain returns joins disposables, so the user stream is followed only
            // until onCleared.
            add(
                io.reactivex.internal.operators.flowable.q_2(
                    userRepository.rxUser(),
                    Function1Bridge({ _: Any? -> }, 8),
                    io.reactivex.internal.functions.c_2.d,
                    io.reactivex.internal.functions.c_2.c
                ).d()
            )
        }
        stateLiveData.value = EmailState.INPUT_EMAIL
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /** A failure as the screens show it: its error code and text. */
    private fun failure(error: Any?): Pair<Int, String> {
        // A failure that is not a Throwable makes this cast throw.
        val e = error as Throwable
        return e.errorCode(e) to e.errorMessage("desc")
    }

    /**
     * The resend button's request; [channel] ("email", or null when retrieving a password) is not
     * sent, the code goes to [email] as for the first send.
     */
    fun sendCode(channel: String?, type: String, email: String) = sendBindEmailCode(email, type)

    fun sendBindEmailCode(email: String, type: String) {
        val request = authRepository.sendNoLoginCode(email, type)
        // The ids 9 and 10 fall in the bridge's 0 to 15 range, so the bridge simply calls each
        // lambda with the emitted value.
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            request,
            Function1Bridge({ result: Any? ->
                codeSubject.onNext(result as MessageResult)
            }, 9),
            1
        )
        val withError = io.reactivex.internal.operators.single.d_2(
            withSuccess,
            Function1Bridge({ error: Any? -> loadingSubject.onNext(failure(error)) }, 10),
            0
        )
        val completable = io.reactivex.internal.operators.completable.c_2(withError, 2)
        disposables.add(io.reactivex.internal.operators.completable.c_2(completable, 3).e())
    }

    fun verifyEmailCode(email: String, type: String, code: String) {
        val request = authRepository.checkEmailCodeNoLogin(email, type, code)
        val withError = io.reactivex.internal.operators.single.d_2(
            request,
            Function1Bridge({ error: Any? -> loadingSubject.onNext(failure(error)) }, 11),
            0
        )
        // Event.SubmitEmail carries no data, because the click listener has already stored the
        // email and code on the fragment for the password step.
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            withError,
            Function1Bridge({ _: Any? -> eventSubject.onNext(Event.SubmitEmail) }, 13),
            1
        )
        val completable = io.reactivex.internal.operators.completable.c_2(withSuccess, 2)
        disposables.add(io.reactivex.internal.operators.completable.c_2(completable, 3).e())
    }

    fun setEmailPass(email: String, code: String, pass: String, type: String) {
        val request = authRepository.changePass(email, code, pass, type)
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            request,
            Function1Bridge({ _: Any? ->
                emailSubject.onNext(email)
                // Both subjects get the email: emailSubject keeps it, while resultSubject reaches
                // only current subscribers.
                resultSubject.onNext(email)
            }, 14),
            1
        )
        val withError = io.reactivex.internal.operators.single.d_2(
            withSuccess,
            Function1Bridge({ error: Any? -> loadingSubject.onNext(failure(error)) }, 15),
            0
        )
        val completable = io.reactivex.internal.operators.completable.c_2(withError, 2)
        disposables.add(io.reactivex.internal.operators.completable.c_2(completable, 3).e())
    }
}
