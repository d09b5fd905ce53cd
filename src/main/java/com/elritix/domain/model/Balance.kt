/*
 * Immutable holder of six integer balance amounts, compared by value.
 */
package com.elritix.domain.model

data class Balance(
    val coin: Int,
    val bonus: Int,
    val voucher: Int,
    val ticket: Int,
    val total: Int,
    val expiring: Int
)
