package com.dorteno.app.ui.settings.email.bindemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s0_2
import com.dorteno.app.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository

/**
 * Each request's outcome is pushed into a subject. stateLiveData starts at INPUT_EMAIL.
 */
class BindEmailViewModel(
    val userRepository: UserDataRepository, val authRepository: AuthDataRepository
) : ViewModel() {

    val disposables = io.reactivex.disposables.a_2()
    val emailSubject = bb.a_2.l("create(...)")
    val codeSubject = bb.a_2.l("create(...)")
    val eventSubject = bb.a_2.m("create(...)")
    val loadingSubject = bb.a_2.l("create(...)")
    val resultSubject = bb.a_2.l("create(...)")

    val stateLiveData = s0_2<EmailState>()

    sealed class Event {
        object SubmitEmail : Event()
    }

    init {
        disposables.apply {
            // Keeps rxUser subscribed with a no-op consumer for as long as disposables holds it.
            b(
                io.reactivex.internal.operators.flowable.q_2(
                    userRepository.rxUser(),
                    Function1Bridge({ _: Any? -> }, 8),
                    io.reactivex.internal.functions.c_2.d,
                    io.reactivex.internal.functions.c_2.c
                ).d()
            )
        }
        stateLiveData.i(EmailState.INPUT_EMAIL)
    }

    fun sendBindEmailCode(email: String, type: String) {
        val request = authRepository.sendNoLoginCode(email, type)
        // Bridge ids 8–15 fall in 0–15, so the lambda is invoked rather than the fragment path.
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            request,
            Function1Bridge({ _: Any? ->
                eventSubject.onNext(Event.SubmitEmail)
            }, 9),
            1
        )
        // The no-op consumer means this method never pushes to resultSubject, unlike
        // verifyEmailCode and setEmailPass.
        val withError = io.reactivex.internal.operators.single.d_2(
            withSuccess,
            Function1Bridge({ _: Any? -> }, 10),
            0
        )
        val completable = io.reactivex.internal.operators.completable.c_2(withError, 2)
        // Each subscription is added to disposables so it is tracked with the others.
        disposables.b(io.reactivex.internal.operators.completable.c_2(completable, 3).e())
    }

    fun verifyEmailCode(email: String, type: String, code: String) {
        val request = authRepository.verifyEmailCode(email, code, type)
        val withError = io.reactivex.internal.operators.single.d_2(
            request,
            Function1Bridge({ error: Any? -> resultSubject.onNext(error) }, 11),
            0
        )
        // Only verifyEmailCode pushes to loadingSubject.
        val withLoading = io.reactivex.internal.operators.single.e_2(
            withError,
            Function1Bridge({ _: Any? -> loadingSubject.onNext(false) }, 12),
            0
        )
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            withLoading,
            Function1Bridge({ result: Any? -> codeSubject.onNext(result) }, 13),
            1
        )
        val completable = io.reactivex.internal.operators.completable.c_2(withSuccess, 2)
        disposables.b(io.reactivex.internal.operators.completable.c_2(completable, 3).e())
    }

    fun setEmailPass(email: String, code: String, pass: String, type: String) {
        val request = authRepository.setEmailPass(email, code, pass, type)
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            request,
            Function1Bridge({ _: Any? -> emailSubject.onNext(email) }, 14),
            1
        )
        val withError = io.reactivex.internal.operators.single.d_2(
            withSuccess,
            Function1Bridge({ error: Any? -> resultSubject.onNext(error) }, 15),
            0
        )
        val completable = io.reactivex.internal.operators.completable.c_2(withError, 2)
        disposables.b(io.reactivex.internal.operators.completable.c_2(completable, 3).e())
    }
}
