/*
 * Holds coin and premium counts; as a data class it compares both by value.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

data class BalanceModel(@SerializedName("coin") val coin: Int,
                        @SerializedName("premium") val premium: Int)
