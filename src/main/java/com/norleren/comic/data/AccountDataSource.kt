package com.norleren.comic.data

import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.BindingPhoneModel
import io.reactivex.Completable

/**
 * The account requests that change what the server holds: a new password, a bound phone.
 */
class AccountDataSource(private val api: ApiService) {
    fun resetPassword(phone: String, password: String, code: String): Completable =
            Completable.fromSingle(api.resetPass(phone, password, code))

    fun bindPhone(phone: String, code: String): Completable =
            Completable.fromSingle(api.bindPhone(BindingPhoneModel(phone, code)))
}
