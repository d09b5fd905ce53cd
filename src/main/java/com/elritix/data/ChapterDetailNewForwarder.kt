/*
 * Adapts a handler returning any value into a Unit-returning callback by calling it and discarding
 * its result.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewForwarder(
    private val handleSuccess: (ChapterDetailNewModel) -> Any
) : (ChapterDetailNewModel) -> Unit {
    @Suppress("ForbiddenVoid")
    override fun invoke(p1: ChapterDetailNewModel) {
        handleSuccess(p1)
    }
}
