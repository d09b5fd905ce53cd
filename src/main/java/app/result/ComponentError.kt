package app.result

data class ComponentError(val code: Int, val message: String) : ResultState() {
    /**
     * Overridden so the text starts with Error( rather than ComponentError(.
     */
    override fun toString(): String = "Error(code=$code, message=$message)"

    /** The message, as the list screens name it. */
    val desc: String get() = message
}
