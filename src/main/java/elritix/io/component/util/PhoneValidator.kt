package elritix.io.component.util

/**
 * A phone number is valid when it holds 6 to 15 digits, with an optional leading '+'.
 */
object PhoneValidator {
    private val PHONE = Regex("^\\+?\\d{6,15}$")

    @JvmStatic
    fun isValid(phone: String?): Boolean = phone != null && PHONE.matches(phone)
}
