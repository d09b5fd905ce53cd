package com.norleren.comic.domain.model

/**
 * The outcome of a sign-in flip: the coins behind each of the cards, and the amount won.
 */
class LotteryResult(@JvmField val coins: IntArray, @JvmField val amount: Int)
