package com.norleren.comic.domain.model

/**
 * The signed-in account as the screens need it: whether it checked in today, its bound phone
 * (empty when none) and its coin balance; with a chapter on offer, price is what that chapter costs.
 */
data class SignInStatus(
        @JvmField val signedIn: Boolean = false,
        @JvmField val phone: String = "",
        @JvmField val coin: Int = 0,
        @JvmField val premium: Int = 0,
        @JvmField val price: Int = 0
)
