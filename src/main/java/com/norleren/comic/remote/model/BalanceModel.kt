package com.norleren.comic.remote.model

import com.b.b.f

/**
 * As a data class, two balances are equal only when coin and premium both match.
 */
data class BalanceModel(@f(a = "coin") val coin: Int,
                        @f(a = "premium") val premium: Int)
