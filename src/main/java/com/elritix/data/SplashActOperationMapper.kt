/*
 * Exposes the toActOperationList extension as a function object from ActOperationListModel to
 * ActData.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationListModel
import app.mapper.toActOperationList
import app.model.ActData

internal object SplashActOperationMapper : (ActOperationListModel) -> ActData {
    override fun invoke(it: ActOperationListModel): ActData = it.toActOperationList()
}
