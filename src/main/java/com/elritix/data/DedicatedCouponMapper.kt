/*
 * Builds DedicatedData from a model, substituting a default book or event whenever one is missing,
 * so neither field is ever null.
 */
package com.elritix.data

import com.elritix.data.network.model.DedicatedDataModel
import app.model.DedicatedData
import domain.DedicatedBook
import domain.DedicatedEvent

internal val DedicatedCouponMapper =
    { data: DedicatedDataModel ->
        DedicatedData(
            book = data.book?.let {
                DedicatedBook(
                    id = it.id,
                    wordCount = it.wordCount,
                    category = it.category,
                    type = it.type,
                    popularity = it.popularity
                )
            } ?: DedicatedBook(id = "", wordCount = 0, category = "", type = "", popularity = 0f),
            event = data.event?.let {
                // A missing event becomes all-zero totals; a model that passes the coupon filter
                // can still lack one of its two parts.
                DedicatedEvent(
                    totalRecharge = it.totalRecharge,
                    balance = it.balance,
                    remainingCoupons = it.remainingCoupons
                )
            } ?: DedicatedEvent(totalRecharge = 0, balance = 0, remainingCoupons = 0)
        )
    }
