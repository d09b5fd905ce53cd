package com.dorteno.app.ui.reader

import app.model.MessageResult
import errors.toApiError
import app.result.ComponentError
import app.result.ComponentResource
import io.reactivex.SingleSource

/**
 * Sends the given ids to the repository and wraps the outcome, success or error,
 * into a [ComponentResource].
 */
internal class RewardsAddMapper(private val viewModel: RewardsViewModel):
        Function1<IntArray, SingleSource<ComponentResource<MessageResult>>> {
    /**
     * The ids keep their array order. A failure becomes an error resource with null data instead
     * of ending the stream.
     */
    override fun invoke(it: IntArray): SingleSource<ComponentResource<MessageResult>> = viewModel.repository
            .requestBenefits(it.toList())
            .map(RewardsResultMapper)
            .onErrorReturn { error ->
                ComponentResource(ComponentError(error.toApiError().code, error.toApiError().desc), null)
            }
}
