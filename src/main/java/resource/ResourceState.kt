package resource

/**
 * What a [Resource] carries: a load in progress, data, nothing at all, no further page, or a
 * failure with the server's code and description.
 */
sealed class ResourceState {
    object Loading : ResourceState()

    object Success : ResourceState()

    object Empty : ResourceState()

    object NoMore : ResourceState()

    data class Error(val code: Int, val desc: String) : ResourceState()
}
