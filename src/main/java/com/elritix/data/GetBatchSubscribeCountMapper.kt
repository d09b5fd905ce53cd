/*
 * Copies total across and turns each item's count, price and discount into a BatchSubscribeItem,
 * keeping item order. An empty item list stays empty.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeCountModel
import domain.BatchSubscribeCount
import domain.BatchSubscribeItem

internal object GetBatchSubscribeCountMapper : (BatchSubscribeCountModel) -> BatchSubscribeCount {
    override fun invoke(model: BatchSubscribeCountModel): BatchSubscribeCount =
        BatchSubscribeCount(model.total, model.items.map { BatchSubscribeItem(it.count, it.price, it.discount) })
}
