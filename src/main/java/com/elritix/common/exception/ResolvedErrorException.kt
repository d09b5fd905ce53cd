/*
 * Carries an error as a numeric code and description, with an optional extra code and cause, and
 * names known codes as constants.
 */
package com.elritix.common.exception

class ResolvedErrorException(
    val code: Int,
    val desc: String,
    val exCode: Int = 0,
    val throwable: Throwable? = null
) : Exception(desc, throwable) {

    /**
     * Overrides the message given to Exception, so message reads as code then description, such as
     * "6003: desc".
     */
    override val message: String
        get() = "$code: $desc"

    companion object {
        const val ERROR_NETWORK = -1
        const val ERROR_UNKNOWN = -2
        const val ERROR_BOOKSHELF_FULL = -3
        const val ERROR_JSON = -4
        const val ERROR_REFRESH = -5
        const val ERROR_LOGIN_EXPIRED = 1
        const val ERROR_NO_COIN = 9006
        const val ERROR_NOT_SUBSCRIBE = 9008
        const val ERROR_LOGIN_REQUIRE = 5002 // 请先登录
        const val ERROR_CHAPTER_NONEXISTS = 6003 // 章节不存在
        const val ERROR_CHAPTER_PREMIUM = -789 // VIP章节
    }
}
