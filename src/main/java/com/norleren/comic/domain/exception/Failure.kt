/*
 * Pairs an error code with an optional description; negative constants are system errors, the rest
 * are HTTP or five-digit codes.
 */
package com.norleren.comic.domain.exception

data class Failure(
    val code: Int = UNKNOWN_ERROR,
    val desc: String = ""
) {
    /**
     * True for negative codes, so a default Failure() (code -1) counts, while 401 or 11601 do not.
     */
    fun isSystemError() = code < 0

    companion object {
        const val UNKNOWN_ERROR = -1
        const val NETWORK_ERROR = -2
        const val CHAPTER_REPORTED = -3
        const val CHAPTER_SENSITIVE = -4
        const val LOGIN_EXPIRED = 401
        const val NEED_LOGIN = 403
        const val NO_COIN = 11601
        const val NO_SUBSCRIBE = 10501
        const val NORMAL_BOOK_FREE = 13703
        const val WHOLE_BOOK_FREE = 13704
        const val ALREADY_SIGN_IN = 11900
    }
}
