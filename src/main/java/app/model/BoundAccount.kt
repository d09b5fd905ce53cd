package app.model

/**
 * One account bound to the user: its platform and the account name there.
 */
data class BoundAccount(
    val platform: String,
    val account: String
)
