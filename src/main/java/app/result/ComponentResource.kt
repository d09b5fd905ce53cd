package app.result

/**
 * data is nullable, so a state can be reported without a payload.
 */
data class ComponentResource<out T>(val state: ResultState, val data: T?) {
    /** The state, as the payment dialog reads it. */
    val status: ResultState get() = state
}
