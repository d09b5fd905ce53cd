/*
 * Forwards each recommendation resource it receives to the given view model's recommend subject.
 */
package com.dorteno.app.ui.home

import resource.Resource
import app.model.Book

class RecommendResultPublisher(private val model: HomeViewModel) : (Resource<List<Book>>) -> Unit {
    override fun invoke(it: Resource<List<Book>>) {
        model.recommendSubject.onNext(it)
    }
}
