/*
 * Wraps the toActOperation extension as a function object that turns an ActOperationModel into an
 * ActOperation.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import app.mapper.toActOperation

internal object RequestSystemWarnMapper : (ActOperationModel) -> ActOperation {
    override fun invoke(p1: ActOperationModel) = p1.toActOperation()
}
