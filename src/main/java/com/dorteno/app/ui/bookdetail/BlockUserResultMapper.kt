package com.dorteno.app.ui.bookdetail

import model.ErrorInfo
import app.result.ComponentResource
import app.result.SuccessState

internal class BlockUserResultMapper(
    private val position: Int,
    private val commentId: Int
) : Function1<ErrorInfo, ComponentResource<Triple<Int, Int, ErrorInfo>>> {

    /**
     * Pairs the captured position and commentId with the ErrorInfo, so the success value tells
     * subscribers which comment it belongs to.
     */
    override fun invoke(it: ErrorInfo): ComponentResource<Triple<Int, Int, ErrorInfo>> {
        val data = Triple(position, commentId, it)
        return ComponentResource(SuccessState, data)
    }
}
