package com.norleren.comic.remote.model

import com.b.b.f

/**
 * The properties are var, so any field can be reassigned after construction.
 */
class SignUpModel(
        @f(a = "phone_number") var phone: String,
        @f(a = "password") var password: String,
        @f(a = "user_nick") var nickname: String,
        @f(a = "device_id") var deviceId: String,
        @f(a = "code") var code: String
)
