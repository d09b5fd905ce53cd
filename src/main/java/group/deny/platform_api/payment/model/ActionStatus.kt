package group.deny.platform_api.payment.model

/**
 * Outcome of a store purchase or consume action, as the payment screens switch over it.
 */
enum class ActionStatus {
    NONE,
    IDLE,
    SUCCESS,
    PENDING,
    USER_CANCEL,
    USER_CANCELED,
    CANCELED,
    NOT_LOGIN,
    PRODUCT_OWNED,
    ALREADY_OWNED,
    OWNED,
    ERROR_CHANNEL_EXIST,
    ERROR_CHANNEL_FAILED,
    ERROR_RESTORED,
    UNKNOWN_ERROR,
}
