/*
 * Keeps a model only when it has a book, an event, or both.
 */
package com.elritix.data

import com.elritix.data.network.model.DedicatedDataModel

internal val DedicatedCouponFilter =
    { data: DedicatedDataModel ->
        data.book != null || data.event != null
    }
