package com.norleren.comic.remote.model

import com.b.b.f

/**
 * As a data class, its generated toString prints the password along with the phone and device id.
 */
data class PhoneAuthModel(
        @f(a = "username") val phone: String,
        @f(a = "password") val password: String,
        @f(a = "device_id") val deviceId: String)
