package app.model

import model.PersonalizedConfig

/**
 * The app settings the app config carries.
 */
data class ConfigWrapper(
    val personalized: PersonalizedConfig
)
