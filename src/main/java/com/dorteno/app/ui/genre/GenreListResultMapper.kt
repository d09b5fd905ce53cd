/*
 * Wraps a loaded genre list in a ComponentResource with SuccessState, so success and failure share
 * one emitted type.
 */
package com.dorteno.app.ui.genre

import app.model.NewGenreList
import app.result.ComponentResource
import app.result.SuccessState

object GenreListResultMapper : (NewGenreList) -> ComponentResource<NewGenreList> {
    override fun invoke(it: NewGenreList): ComponentResource<NewGenreList> {
        return ComponentResource(
            state = SuccessState,
            data = it
        )
    }
}
