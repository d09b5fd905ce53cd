/*
 * Turns a fetched list of feedback items into a ComponentResource: an empty list becomes
 * EmptyState with null data, and any other list becomes SuccessState carrying that list.
 */
package com.dorteno.app.ui.feedback.user

import app.model.UserFeed as FeedBackItem
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

internal object FeedListMapper : (List<FeedBackItem>) -> ComponentResource<*> {

    override fun invoke(result: List<FeedBackItem>): ComponentResource<*> {
        return if (result.isEmpty()) {
            ComponentResource(EmptyState, null)
        } else {
            ComponentResource(SuccessState, result)
        }
    }
}
