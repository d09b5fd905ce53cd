/*
 * Exposes the toDialogRecommend extension as a function object that turns a network dialog model
 * into DialogRecommend.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import app.mapper.toDialogRecommend

internal object CheckInDialogMapper : (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(it: DialogRecommendModel): DialogRecommend = it.toDialogRecommend()
}
