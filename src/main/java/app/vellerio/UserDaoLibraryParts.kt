// Left out of the build (listed in build/pending.txt): blocks of the first commit's UserDao.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when UserDao was mended, kept here verbatim.

// UserDao.kt, first commit lines 6-8
import android.os.Bundle
import androidx.room.a0_2
import androidx.room.g0_2

// UserDao.kt, first commit lines 14-16
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// UserDao.kt, first commit lines 46-51
    constructor(logger: OriginEventLogger?, timeUnit: TimeUnit?) {
        lock = Any()
        this.logger = logger
        this.timeUnit = timeUnit
        // latch stays null except while log is waiting.
        latch = null

// UserDao.kt, first commit lines 99-107
    // Waits up to 500 time units for onEvent to release the latch.
    override fun log(bundle: Bundle?) {
        // The lock allows one waiting call at a time, so only one latch exists at once.
        synchronized(lock) {
            Objects.toString(bundle)
            // The latch is set before the event is logged so that an onEvent arriving during log()
            // is not missed.
            latch = CountDownLatch(1)
            (logger as OriginEventLogger).log(bundle)

// UserDao.kt, first commit lines 112-114
            // Clearing the latch after a release, timeout or interrupt makes later onEvent calls
            // do nothing.
            latch = null

// UserDao.kt, first commit lines 127-147
            val uidIndex = kotlin.reflect.v_2.t(cursor, "uid")
            val nickIndex = kotlin.reflect.v_2.t(cursor, "nick")
            val avatarIndex = kotlin.reflect.v_2.t(cursor, "avatar")
            val mobileIndex = kotlin.reflect.v_2.t(cursor, "mobile")
            val emailIndex = kotlin.reflect.v_2.t(cursor, "email")
            val emailVerifyIndex = kotlin.reflect.v_2.t(cursor, "email_verify")
            val regTimeIndex = kotlin.reflect.v_2.t(cursor, "regTime")
            val vipLevelIndex = kotlin.reflect.v_2.t(cursor, "vipLevel")
            val vipTimeIndex = kotlin.reflect.v_2.t(cursor, "vipTime")
            val vipExpiredTimeIndex = kotlin.reflect.v_2.t(cursor, "vipExpiredTime")
            val coinIndex = kotlin.reflect.v_2.t(cursor, "coin")
            val premiumIndex = kotlin.reflect.v_2.t(cursor, "premium")
            val dedicatedPremiumIndex = kotlin.reflect.v_2.t(cursor, "dedicated_premium")
            val checkedInIndex = kotlin.reflect.v_2.t(cursor, "checkedIn")
            val vipStateIndex = kotlin.reflect.v_2.t(cursor, "vipState")
            val lastLoginTypeIndex = kotlin.reflect.v_2.t(cursor, "lastLoginType")
            val tokenIndex = kotlin.reflect.v_2.t(cursor, "token")
            val lastLoginTimeIndex = kotlin.reflect.v_2.t(cursor, "lastLoginTime")
            val followAuthorNumberIndex = kotlin.reflect.v_2.t(cursor, "followAuthorNumber")
            val userIdentityIndex = kotlin.reflect.v_2.t(cursor, "user_identity")
            val userShortStoryIndex = kotlin.reflect.v_2.t(cursor, "user_short_story")

// UserDao.kt, first commit lines 189-191
        database.b()
        database.c()
        try {

// UserDao.kt, first commit lines 195-207
            database.k()
        }
    }

    override fun onEvent(s: String?, bundle: Bundle?) {
        // The latch is read once into a local, so log() clearing the field cannot null it
        // mid-call. Only "_ae" releases the wait.
        val countDownLatch = latch as CountDownLatch? ?: return
        if ("_ae" == s) {
            countDownLatch.countDown()
        }
    }
}

