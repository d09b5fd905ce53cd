package app.model

/**
 * The server's message after an account binding.
 */
data class BindMessageResult(
    val message: String
)
