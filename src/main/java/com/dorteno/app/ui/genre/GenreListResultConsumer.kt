/*
 * Pushes each genre-list result it receives into the view model's genreSubject for the fragment to
 * observe.
 */
package com.dorteno.app.ui.genre

import app.model.NewGenreList
import app.result.ComponentResource

class GenreListResultConsumer(private val viewModel: GenreViewModel) :
    (ComponentResource<NewGenreList>) -> Unit {
    override fun invoke(it: ComponentResource<NewGenreList>) {
        viewModel.genreSubject.onNext(it)
    }
}
