/*
 * Wraps a check-in DialogRecommend unchanged in a success ComponentResource. CheckInAction maps
 * the checkIn response through it.
 */
package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import app.result.SuccessState
import com.elritix.domain.model.DialogRecommend

internal object CheckInDialogMapper : (DialogRecommend) -> ComponentResource<DialogRecommend> {
    override fun invoke(it: DialogRecommend): ComponentResource<DialogRecommend> = ComponentResource(SuccessState, it)
}
