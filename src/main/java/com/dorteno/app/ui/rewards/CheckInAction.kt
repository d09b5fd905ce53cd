/*
 * Builds the check-in request by calling checkIn with null. On success, CheckInDialogMapper wraps
 * the DialogRecommend as a success resource. On any error, onErrorReturn substitutes a
 * ComponentError resource with null data, so the returned Single emits a value rather than
 * failing.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentError
import app.result.ComponentResource
import app.util.FunctionInvoker
import io.reactivex.SingleSource

internal class CheckInAction(private val viewModel: MissionViewModel) : (Int) -> SingleSource<*> {
    override fun invoke(it: Int): SingleSource<*> {
        return with(viewModel) {
            missionRepository.checkIn(null)
                .map(CheckInDialogMapper)
                .onErrorReturn { e ->
                    ComponentResource(
                        ComponentError(FunctionInvoker.requireErrorCode(e, "it", e), FunctionInvoker.errorDesc(e, "desc")),
                        null
                    )
                }
        }
    }
}
