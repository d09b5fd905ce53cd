package group.deny.app.util

/** This price with its currency prefix, as AppUtils.formatPrice writes it (12.5 in "USD": "US$12.50"). */
fun Float?.formatPrice(currency: String?): String = AppUtils.formatPrice(this, currency)
