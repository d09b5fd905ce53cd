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
    val status: Int
)
