/*
 * Same adapter shape: invokes the wrapped handler with each model and drops whatever it returns,
 * so callers receive Unit.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewForwarderAlt(
    private val handleSuccess: (ChapterDetailNewModel) -> Any
) : (ChapterDetailNewModel) -> Unit {
    @Suppress("ForbiddenVoid")
    override fun invoke(p1: ChapterDetailNewModel) {
        handleSuccess(p1)
    }
}
