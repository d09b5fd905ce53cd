package resource

/**
 * A state pushed to a screen, with the data it loaded when there is some.
 */
class Resource<out T>(val state: ResourceState, val data: T?) {
    constructor(state: ResourceState) : this(state, null)

    /** Loaded data: the state is [ResourceState.Success]. */
    constructor(data: T) : this(ResourceState.Success, data)
}
