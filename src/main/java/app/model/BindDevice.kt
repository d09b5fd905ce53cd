package app.model

/**
 * The result of binding this device to the user.
 */
data class BindDevice(
    val success: Boolean,
    val bindState: Int
)
