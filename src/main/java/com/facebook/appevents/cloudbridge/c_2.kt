package com.facebook.appevents.cloudbridge

import group.deny.app.util.EmailMaskReplacer

/**
 * Text helpers of the email screens.
 */
object c_2 {

    /** The local part of an email address past its first two characters. */
    private val emailParts = Regex("^(.{1,2})([^@]*)(@.*)$")

    /**
     * The email with most of its local part hidden, as shown on the verify-code screens:
     * "reader@example.com" reads "re***@example.com". Text that is not an email stays as it is.
     */
    @JvmStatic
    fun t(email: String?): String = emailParts.replace(email.orEmpty(), EmailMaskReplacer)
}
