package model

/**
 * The personalization setting of the app: its type and name.
 */
data class PersonalizedConfig(
    val type: Int,
    val name: String
)
