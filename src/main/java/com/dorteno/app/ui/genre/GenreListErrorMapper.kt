/*
 * Turns a failed genre-list load into a ComponentResource in ComponentError state, carrying the
 * code and description taken from the throwable and no data.
 */
package com.dorteno.app.ui.genre

import util.FunctionInvoker
import app.model.NewGenreList
import app.result.ComponentError
import app.result.ComponentResource

object GenreListErrorMapper : (Throwable) -> ComponentResource<NewGenreList> {
    override fun invoke(e: Throwable): ComponentResource<NewGenreList> {
        val code = FunctionInvoker.requireErrorCode(e, "it", e)
        val desc = FunctionInvoker.errorDesc(e, "desc")
        return ComponentResource(
            state = ComponentError(code, desc),
            data = null
        )
    }
}
