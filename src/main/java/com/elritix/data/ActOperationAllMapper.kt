package com.elritix.data

import com.elritix.data.network.model.ActAllListModel
import app.mapper.toActAll
import app.model.ActAllResult

/**
 * Field nextId comes first in ActAllResult, and each item in list is converted with toActAll.
 */
internal object ActOperationAllMapper : (ActAllListModel) -> ActAllResult {
    override fun invoke(it: ActAllListModel): ActAllResult = ActAllResult(it.nextId, it.list.map { it.toActAll() })
}
