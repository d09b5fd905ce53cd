/*
 * Wraps the remote auth API calls in RxJava streams: email-code checks, email, social and UUID
 * logins, and password changes, each mapped into its own result type. Every call runs the API
 * request and then composes SingleErrorTransformer. Where a success side effect exists, it runs
 * before that transform, and the mapping runs after it. The social and UUID logins add one step
 * first: the companion's syncUserData stores the returned token and may run a one-time data
 * migration before the login response passes on, so a failed migration fails the whole login.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.request.AuthEmailModel
import io.reactivex.Completable
import io.reactivex.Single
import repository.AuthRepository

class AuthDataRepository(val coreStore: CoreStore) :
    AuthRepository {
    /**
     * Unlike the login flows, the result is mapped before SingleErrorTransformer is composed, so
     * the transform sees the mapped value.
     */
    fun checkEmailCodeFromChangeEmail(email: String, emailCode: String) =
        coreStore.networkStore.api.checkChangeEmailCode(email, emailCode)
            .map { AuthDataRepositoryCheckEmailCodeFromChangeEmail1(it) }
            .compose(SingleErrorTransformer())

    fun checkEmailCodeNoLogin(email: String, type: String, emailCode: String) =
        coreStore.networkStore.api.checkEmailCode(email, type, emailCode)
            .map { AuthDataRepositoryCheckEmailCodeNoLogin1(it) }
            .compose(SingleErrorTransformer())

    /** Signs the current user out on this device (the profile screen's log-out button). */
    fun logout(): Completable = Completable.fromAction { coreStore.logout() }

    /**
     * The success callback gets the raw API response before SingleErrorTransformer, and only then
     * is the response mapped; email login has no migration step.
     */
    fun emailLogin(email: String, pass: String) =
        coreStore.networkStore.api.emailLogin(AuthEmailModel(email, password = pass))
            .doOnSuccess { AuthDataRepositoryEmailLogin1(this)(it) }
            .compose(SingleErrorTransformer())
            .map { AuthDataRepositoryEmailLogin2(it) }

    /**
     * The platform and token are sent as a linked map, which keeps the keys in insertion order;
     * userId is used only to pick the migration flag in syncUserData.
     */
    fun loginWithFacebook(
        userId: Int,
        accessToken: String
    ) = coreStore.networkStore.api
        .snsLogin(
            linkedMapOf(
                "sns_platform" to "facebook",
                "access_token" to accessToken
            )
        )
        .flatMap { syncUserData(this, it.type, it.token, userId).andThen(Single.just(it)) }
        .doOnSuccess { AuthDataRepositoryLoginWithFacebook2(this)(it) }
        .compose(SingleErrorTransformer())
        .map { AuthDataRepositoryLoginWithFacebook3(it) }

    fun loginWithGoogle(userId: Int, code: String) =
        coreStore.networkStore.api
            .snsLogin(
                linkedMapOf(
                    "sns_platform" to "google",
                    "code" to code
                )
            )
            .flatMap { syncUserData(this, it.type, it.token, userId).andThen(Single.just(it)) }
            .doOnSuccess { AuthDataRepositoryLoginWithGoogle2(this)(it) }
            .compose(SingleErrorTransformer())
            .map { AuthDataRepositoryLoginWithGoogle3(it) }

    /**
     * autoRegister is sent to the server as its decimal string, so 1 becomes "1", next to the LINE
     * access token.
     */
    fun loginWithLine(autoRegister: Int, userId: Int, accessToken: String) =
        coreStore.networkStore.api
            .snsLogin(
                linkedMapOf(
                    "sns_platform" to "line",
                    "access_token" to accessToken,
                    "auto_register" to autoRegister.toString()
                )
            )
            .flatMap { syncUserData(this, it.type, it.token, userId).andThen(Single.just(it)) }
            .doOnSuccess { AuthDataRepositoryLoginWithLine2(this)(it) }
            .compose(SingleErrorTransformer())
            .map { AuthDataRepositoryLoginWithLine3(it) }

    /**
     * Follows the same sequence as the social logins, but the request body is built from lastId
     * and tokenSign instead of a platform map.
     */
    fun loginWithUUID(
        lastId: Long,
        userId: Int,
        tokenSign: String
    ) = coreStore.networkStore.api
        .uuidLogin(AuthUuidModel("", lastId, tokenSign))
        .flatMap { syncUserData(this, it.type, it.token, userId).andThen(Single.just(it)) }
        .doOnSuccess { AuthDataRepositoryLoginWithUUID2(this)(it) }
        .compose(SingleErrorTransformer())
        .map { AuthDataRepositoryLoginWithUUID3(it) }

    fun sendNoLoginCode(email: String, type: String) =
        coreStore.networkStore.api.sendEmailCode(email, type)
            .map { AuthDataRepositorySendNoLoginCode1(it) }
            .compose(SingleErrorTransformer())

    fun setEmailCode(email: String, emailCode: String, type: String) =
        coreStore.networkStore.api.setEmailCode(email, emailCode, type)
            .map { AuthDataRepositorySetEmailCode1(it) }
            .compose(SingleErrorTransformer())

    /**
     * The API takes the new password before the email code, so the arguments are passed in a
     * different order than this method declares them.
     */
    fun changePass(
        email: String,
        emailCode: String,
        pass: String,
        type: String
    ) = coreStore.networkStore.api.changePass(email, pass, emailCode, type)
        .doOnSuccess { AuthDataRepositoryChangePass1(this)(it) }
        .compose(SingleErrorTransformer())
        .map { AuthDataRepositoryChangePass2(it) }

    companion object {
        // Migrates the user's data once per user id; the flag in the cache marks pending migrations.
        @JvmStatic
        fun syncUserData(repository: AuthDataRepository, loginType: Int, token: String, userId: Int): Completable {
            // Only login types 1 and 2 store the token and may migrate; any other type completes
            // at once without calling setToken.
            return when (loginType) {
                1 -> {
                    repository.coreStore.let {
                        // The token is set before the sync call so that the sync request goes out
                        // with the new login's token.
                        it.networkStore.setToken(token)
                        // The flag defaults to true, so a user id with no stored flag migrates.
                        // For example, the first type-1 login of user 42 reads
                        // "save_user_migrationData:42" as true and syncs.
                        if (it.cacheStore.getBoolean("save_user_migrationData:$userId", true)) {
                            it.networkStore.api.syncUserLoginData()
                                .doOnSuccess {
                                    // The flag is cleared only on success. A failed sync leaves it
                                    // true, so the migration is tried again on the next login, and
                                    // the error also fails the login stream.
                                    repository.coreStore.cacheStore.putBoolean("save_user_migrationData:$userId", false)
                                }
                                .ignoreElement()
                        } else {
                            // When the user is already migrated there is nothing to wait for, and
                            // the login response goes straight through.
                            Completable.complete()
                        }
                    }
                }
                // Type 2 uses a separate flag with an _FM suffix and the book-data sync, so the
                // two migrations are tracked independently for the same user id.
                2 -> {
                    repository.coreStore.let {
                        it.networkStore.setToken(token)
                        if (it.cacheStore.getBoolean("save_user_migrationData_FM:$userId", true)) {
                            it.networkStore.api.syncFMBookData()
                                .doOnSuccess {
                                    repository.coreStore.cacheStore.putBoolean("save_user_migrationData_FM:$userId", false)
                                }
                                .ignoreElement()
                        } else {
                            Completable.complete()
                        }
                    }
                }
                else -> Completable.complete()
            }
        }
    }
}
