package app.model

/**
 * The answer of a pass code check: the code, its status and the server's message.
 */
data class PassCodeVerifyResult(
    val passCode: String,
    val status: Int,
    val message: String
)
