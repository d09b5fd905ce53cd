package app.model

data class PaymentChannel(
    val id: Int,
    val name: String,
    val icon: String,
    val type: Int,
    val description: String,
    val sort: Int,
    val tag: String,
    val discount: Int,
    val link: String,
    val currency: String,
    val status: Int,
    /** The channel's code ("googleplay", "huawei", "paypal", ...) that picks its billing client. */
    val channelCode: String = "",
    /** The extra discount text the channel row shows; blank for none. */
    val extraDiscount: String = "",
    /** The payment type and country code sent with an order on this channel; blank for none. */
    val paymentType: String = "",
    val countryCode: String = ""
) {
    val channelName: String get() = name
    val channelType: String get() = channelCode
    val channelId: String get() = channelCode
    val iconUrl: String get() = icon
}
