package app.model

/**
 * The answer of the email check: the server's result code for the address.
 */
data class EmailCheck(
    val result: Int
)
