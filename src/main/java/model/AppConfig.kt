package model

import app.model.ConfigWrapper

/**
 * The app config the server sends.
 */
data class AppConfig(
    val configWrapper: ConfigWrapper
)
