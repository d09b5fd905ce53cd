/*
 * Forwards each recommendation resource unchanged to the view model's recommendsResult subject, so
 * subscribers receive whatever state it carries.
 */
package com.dorteno.app.ui.home.channel

import resource.Resource
import app.model.Book

internal class ChannelRecommendResultPublisher(private val model: ChannelRecommendViewModel) : (Resource<List<Book>>) -> Unit {
    override fun invoke(refreshResource: Resource<List<Book>>) {
        model.recommendsResult.onNext(refreshResource)
    }
}
