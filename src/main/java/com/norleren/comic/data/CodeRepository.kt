package com.norleren.comic.data

import com.norleren.comic.remote.api.ApiService
import io.reactivex.Completable

/**
 * Verification codes sent to a phone.
 */
class CodeRepository(private val api: ApiService) {
    /** A code for signing up. */
    fun sendCode(phone: String): Completable = Completable.fromSingle(api.sendPhoneVerifyCode(phone, "register"))
}
