package app.model

import com.elritix.domain.model.ActOperation

data class ActOperationList(
    val total: Int,
    val operations: List<ActOperation>
)
