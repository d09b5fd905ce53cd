package app.model

import com.elritix.domain.model.ActOperation

data class ActOperationList(
    val total: Int,
    val operations: List<ActOperation>
) {
    /** The same total under the name the mine and home banners read. */
    val count: Int
        get() = total
}
