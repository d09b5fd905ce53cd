package com.elritix.data

import com.elritix.data.network.model.ActAllListModel
import app.mapper.toActAll
import app.model.ActAllResult

/**
 * Field b comes first in ActAllResult, and each item in a is converted with toActAll.
 */
internal object ActOperationAllMapper : (ActAllListModel) -> ActAllResult {
    override fun invoke(it: ActAllListModel): ActAllResult = ActAllResult(it.b, it.a.map { it.toActAll() })
}
