package com.dorteno.app.ui.login

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.q_2
import app.model.UserInfo
import repository.LoginRepository
import app.result.ComponentResource
import app.result.SuccessState
import util.FunctionInvoker

/**
 * Serves the social and email login screens. Results and errors are pushed to subjects that the
 * screens observe, not returned.
 */
class SocialLoginViewModel : ViewModel() {

    /**
     * Lazy, so no repository is created until a login path first reads it.
     */
    val repository: LoginRepository by lazy {
        AppComponents.createWalletRepository()
    }

    /**
     * Holds this model's history subscription and each email login subscription that
     * EmailLoginClickListener adds, so all are released together in onCleared.
     */
    val disposables = CompositeDisposable()

    val loginResults = FunctionInvoker.createEventSubject("create(...)")

    /**
     * Filled from listUserHistory when the model is built, not each time a screen shows it.
     */
    val historyUsers = FunctionInvoker.createStateSubject("create(...)")

    val loginError = FunctionInvoker.createEventSubject("create(...)")

    val emailLoginResult = FunctionInvoker.createStateSubject("create(...)")

    /**
     * Runs on construction, so the stored history is requested once per model instance.
     */
    init {
        disposables.b(
            q_2(
                (AppComponents.createRankRepository() as UserDataRepository).listUserHistory(),
                FunctionConsumer(15, { historyUsers.onNext(it as List<UserInfo>) }),
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.c
            )
                .d()
        )
    }

    public override fun onCleared() {
        disposables.e()
    }

    /**
     * All three mappers always report SuccessState and pair the flag with a provider tag. For
     * example, true becomes (true, "facebook"), so one loginResults stream can tell the providers
     * apart.
     */
    internal object FacebookLoginMapper : Function1<Boolean, ComponentResource> {

        override fun invoke(it: Boolean): ComponentResource {
            return ComponentResource(SuccessState, it to "facebook")
        }
    }

    /**
     * The three consumers are identical and differ only in type.
     */
    internal class FacebookLoginConsumer(
        private val viewModel: SocialLoginViewModel
    ) : Function1<ComponentResource, Unit> {

        override fun invoke(it: ComponentResource) {
            viewModel.loginResults.onNext(it)
        }
    }

    internal object GoogleLoginMapper : Function1<Boolean, ComponentResource> {

        override fun invoke(it: Boolean): ComponentResource {
            return ComponentResource(SuccessState, it to "google")
        }
    }

    internal class GoogleLoginConsumer(
        private val viewModel: SocialLoginViewModel
    ) : Function1<ComponentResource, Unit> {

        override fun invoke(it: ComponentResource) {
            viewModel.loginResults.onNext(it)
        }
    }

    internal object LineLoginMapper : Function1<Boolean, ComponentResource> {

        override fun invoke(it: Boolean): ComponentResource {
            return ComponentResource(SuccessState, it to "line")
        }
    }

    internal class LineLoginConsumer(
        private val viewModel: SocialLoginViewModel
    ) : Function1<ComponentResource, Unit> {

        override fun invoke(it: ComponentResource) {
            viewModel.loginResults.onNext(it)
        }
    }
}
