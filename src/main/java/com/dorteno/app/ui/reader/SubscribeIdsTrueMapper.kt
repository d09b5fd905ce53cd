/*
 * Maps any subscription info to true, ignoring its contents.
 */
package com.dorteno.app.ui.reader

import app.model.BookIdsSubscription

object SubscribeIdsTrueMapper : (BookIdsSubscription) -> Boolean {
    override fun invoke(info: BookIdsSubscription) = true
}
