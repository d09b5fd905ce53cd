/*
 * Wraps the toBookSubscription extension in a function object that turns a BookSubscriptionModel
 * into a BookSubscription, adding no logic.
 */
package com.elritix.data

import com.elritix.data.network.model.BookSubscriptionModel
import app.mapper.toBookSubscription
import models.BookSubscription

internal object SubscriptionChapterIdsMapper : (BookSubscriptionModel) -> BookSubscription {
    override fun invoke(model: BookSubscriptionModel): BookSubscription = model.toBookSubscription()
}
