package app.model

/**
 * The outcome of an API call that returns no data: the server's result code and message. The two
 * trailing values are filled only by callers that build a result themselves (0, "", "", 0 for
 * "nothing to send").
 */
data class MessageResult(
    val code: Int,
    val message: String,
    val extra: String = "",
    val count: Int = 0,
) {
    /** The message under the name the screens' error handlers read it by. */
    val desc: String
        get() = message
}
