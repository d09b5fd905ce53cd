/*
 * Holds login state for the login screens and runs the social sign-ins, publishing outcomes on
 * subjects the UI observes. On creation it subscribes to the user history and forwards each list
 * to `historyUsers`. Each `doXLogin` builds a repository `Single` with the current user id and
 * hands it to `socialLogin`. That method emits a loading resource, then a provider-tagged success
 * or error, on `loginResults`. All subscriptions, including the email login started by
 * `EmailLoginClickListener`, join one `CompositeDisposable`, and `onCleared` disposes it.
 */
package com.dorteno.app.ui.login

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import nb.UserInfo
import com.elritix.data.AuthDataRepository as LoginRepository
import app.model.MessageResult
import app.result.ComponentResource
import app.result.SuccessState
import app.result.ComponentError
import app.result.LoadingState
import errors.ApiError
import io.reactivex.Single
import util.FunctionInvoker

class SocialLoginViewModel : ViewModel() {

    /**
     * Created on first access and reused for the model's lifetime.
     */
    val repository: LoginRepository by lazy {
        AppComponents.createWalletRepository()
    }

    val disposables = CompositeDisposable()

    /**
     * Each resource carries the repository's Boolean and the provider tag; failures arrive here
     * too, with false as the flag.
     */
    val loginResults = FunctionInvoker.createEventSubject<ComponentResource<Pair<Boolean, String>>>("create(...)")

    val historyUsers = FunctionInvoker.createStateSubject<List<UserInfo>>("create(...)")

    /**
     * Email-login failures only; social-login failures go to `loginResults` instead.
     */
    val loginError = FunctionInvoker.createEventSubject<MessageResult>("create(...)")

    /**
     * Set to true by the email submit in `EmailLoginClickListener`.
     */
    val emailLoginResult = FunctionInvoker.createStateSubject<Boolean>("create(...)")

    init {
        // Subscribes at construction, so `historyUsers` receives lists as soon as the repository
        // emits.
        disposables.add(
            (AppComponents.createUserRepository() as UserDataRepository).listUserHistory()
                .subscribe(FunctionConsumer(15, { historyUsers.onNext(it as List<UserInfo>) }))
        )
    }

    public override fun onCleared() {
        // After this, RxJava disposes any subscription added to the composite at once, so late
        // logins get no results.
        disposables.dispose()
    }

    fun doFacebookLogin(accessToken: String) {
        socialLogin(repository.loginWithFacebook(AppComponents.getUserId(), accessToken), "facebook", FacebookLoginMapper, FacebookLoginConsumer(this))
    }

    fun doGoogleLogin(idToken: String) {
        socialLogin(repository.loginWithGoogle(AppComponents.getUserId(), idToken), "google", GoogleLoginMapper, GoogleLoginConsumer(this))
    }

    fun doLineLogin(accessToken: String) {
        // Line sign-in registers an account the server does not know yet (auto_register 1).
        socialLogin(repository.loginWithLine(1, AppComponents.getUserId(), accessToken), "line", LineLoginMapper, LineLoginConsumer(this))
    }

    /**
     * Loading goes to loginResults first, then the mapped result, or a ComponentError with the
     * ApiError code and description and the provider tag as data.
     */
    private fun socialLogin(
        login: Single<Boolean>,
        provider: String,
        mapper: (Boolean) -> ComponentResource<Pair<Boolean, String>>,
        consumer: (ComponentResource<Pair<Boolean, String>>) -> Unit
    ) {
        // Emitted before the subscription, so observers see loading before any result, even one
        // that fails at once.
        loginResults.onNext(ComponentResource(LoadingState, null))
        disposables.add(
            login.map { mapper(it) }
                .onErrorReturn {
                    val error = ApiError.from(it)
                    // Failures keep the provider tag, so a failed Google login yields
                    // `ComponentError` with data (false, "google").
                    ComponentResource(ComponentError(error.code, error.desc), false to provider)
                }
                .subscribe { result -> consumer(result) }
        )
    }

    /**
     * Wraps the repository flag as success, so true from `loginWithFacebook` becomes (true,
     * "facebook"); the tag matches the provider string used on the error path.
     */
    internal object FacebookLoginMapper : Function1<Boolean, ComponentResource<Pair<Boolean, String>>> {

        override fun invoke(it: Boolean): ComponentResource<Pair<Boolean, String>> {
            return ComponentResource(SuccessState, it to "facebook")
        }
    }

    /**
     * Forwards each resource, success or error, unchanged to `loginResults`.
     */
    internal class FacebookLoginConsumer(
        private val viewModel: SocialLoginViewModel
    ) : Function1<ComponentResource<Pair<Boolean, String>>, Unit> {

        override fun invoke(it: ComponentResource<Pair<Boolean, String>>) {
            viewModel.loginResults.onNext(it)
        }
    }

    /**
     * Same as the Facebook mapper, tagged "google".
     */
    internal object GoogleLoginMapper : Function1<Boolean, ComponentResource<Pair<Boolean, String>>> {

        override fun invoke(it: Boolean): ComponentResource<Pair<Boolean, String>> {
            return ComponentResource(SuccessState, it to "google")
        }
    }

    /**
     * Forwards each Google result to `loginResults`.
     */
    internal class GoogleLoginConsumer(
        private val viewModel: SocialLoginViewModel
    ) : Function1<ComponentResource<Pair<Boolean, String>>, Unit> {

        override fun invoke(it: ComponentResource<Pair<Boolean, String>>) {
            viewModel.loginResults.onNext(it)
        }
    }

    /**
     * Same as the Facebook mapper, tagged "line".
     */
    internal object LineLoginMapper : Function1<Boolean, ComponentResource<Pair<Boolean, String>>> {

        override fun invoke(it: Boolean): ComponentResource<Pair<Boolean, String>> {
            return ComponentResource(SuccessState, it to "line")
        }
    }

    /**
     * Forwards each Line result to `loginResults`.
     */
    internal class LineLoginConsumer(
        private val viewModel: SocialLoginViewModel
    ) : Function1<ComponentResource<Pair<Boolean, String>>, Unit> {

        override fun invoke(it: ComponentResource<Pair<Boolean, String>>) {
            viewModel.loginResults.onNext(it)
        }
    }
}
