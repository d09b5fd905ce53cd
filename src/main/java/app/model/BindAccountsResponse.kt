package app.model

/**
 * The accounts bound to the user.
 */
data class BindAccountsResponse(
    val accounts: List<BoundAccount>
)
