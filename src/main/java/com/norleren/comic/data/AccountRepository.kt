package com.norleren.comic.data

import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.AuthorizationModel
import com.norleren.comic.remote.model.PhoneAuthModel
import com.norleren.comic.remote.model.SignUpModel
import com.norleren.comic.remote.model.UserModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The signed-in account: checking a phone, logging in and signing up (the tokens are kept in the
 * store), codes for resetting a password or binding a phone, and the user's own data.
 */
class AccountRepository(private val api: ApiService, private val store: AccountStore) {
    val dataSource = AccountDataSource(api)

    fun isLoggedIn(): Boolean = store.isLoggedIn()

    /** True when an account already uses the phone. */
    fun checkPhone(phone: String): Single<Boolean> = api.checkUserExists(phone)

    fun login(phone: String, password: String, deviceId: String): Single<SignInStatus> =
            api.login(PhoneAuthModel(phone, password, deviceId)).map { signIn(it) }

    fun register(phone: String, password: String, nickname: String, code: String, deviceId: String): Single<SignInStatus> =
            api.register(SignUpModel(phone, password, nickname, deviceId, code)).map { signIn(it) }

    /** A code for resetting the password or binding the phone. */
    fun requestCode(phone: String): Completable = Completable.fromSingle(api.sendPhoneVerifyCode(phone, "verify"))

    fun getUserInfo(): Single<SignInStatus> = api.getUserInfo().map { status(it) }

    private val statusChanges = PublishSubject.create<Unit>()

    /**
     * The signed-in user's status, read from the server now and again after each change told through
     * [changed] (a login, a sign-in flip); nothing while nobody is signed in.
     */
    fun changes(): Observable<SignInStatus> =
            statusChanges.startWith(Unit).filter { isLoggedIn() }.switchMapSingle { getUserInfo() }.subscribeOn(Schedulers.io())

    /** The user's status changed on the server: changes() reads it again. */
    fun changed() = statusChanges.onNext(Unit)

    private fun signIn(model: AuthorizationModel): SignInStatus {
        store.save(model)
        changed()
        return status(model.user)
    }

    private fun status(user: UserModel) = SignInStatus(user.checkedIn, user.mobile, user.coin, user.premium)
}
