/*
 * Serves two roles chosen by constructor. Built from the database, it reads the logged-in user
 * either through UserQuery or by mapping a cursor row by column name, writes users through an
 * update adapter in a transaction, and runs a shared update statement. Built with no arguments, it
 * holds a pool, a node-to-edges map, a list and a set, and visit uses the map to order nodes so
 * that each comes after its dependencies. Each method casts the slot it needs, so it must be
 * called on an instance from the matching constructor.
 */
package app.vellerio

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import androidx.room.SharedSQLiteStatement
import app.vellerio.AppSqlQuery as SharedStatement
import com.elritix.data.database.AppDatabase_Impl
import entity.UserEntity
import nb.UserInfo
import java.util.ArrayList
import java.util.HashSet

/**
 * As in ResourceHolder, the fields mean different things per constructor. The database constructor
 * serves the queries and the no-argument one serves visit.
 */
class UserDao {
    /**
     * Database role: database, insert adapter, update adapter and shared statement; graph role:
     * pool, edge map, list and set.
     */
    val logger: Any?
    val timeUnit: Any?
    val lock: Any
    var latch: Any?

    constructor(database: AppDatabase_Impl) {
        logger = database
        timeUnit = androidx.work.impl.model.b_2(database, 21)
        // Built and dropped; only the selector-3 adapter is kept.
        androidx.work.impl.model.UserDeleteOrUpdateAdapter(database, 2)
        lock = androidx.work.impl.model.UserDeleteOrUpdateAdapter(database, 3)
        latch = SharedStatement(database, 18)
        SharedStatement(database, 19)
    }

    constructor() {
        // The pool keeps at most 10 instances; visit reads only the edge map and is given its own
        // list and set.
        logger = androidx.core.util.Pools.SimplePool<Any>(10)
        timeUnit = androidx.collection.SimpleArrayMap<Any?, Any?>()
        lock = ArrayList<Any?>()
        latch = HashSet<Any?>()
    }

    val database: AppDatabase_Impl
        get() = logger as AppDatabase_Impl

    // The user-row insert adapter (b_2 selector 21).
    val insertAdapter: Any?
        get() = timeUnit

    /**
     * The statement is acquired before the transaction and released in the outer finally, so it
     * goes back to Room even if beginTransaction or the update throws; the affected row count is
     * discarded.
     */
    fun runUpdate() {
        val database = logger as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = latch as SharedStatement
        val sqlStatement = statement.acquire()
        try {
            database.beginTransaction()
            try {
                sqlStatement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(sqlStatement)
        }
    }

    // Depth-first visit that adds every dependency before the node itself.
    fun visit(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Checked first so a node reached twice is added once: for A→B, A→C, B→D, C→D, visiting A
        // gives [D, B, C, A].
        if (sorted.contains(node)) {
            return
        }
        // A node still in visiting is on the current path, so reaching it again means a cycle, as
        // in A→B→A.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // A node with no entry is a leaf; recursion depth grows with the longest path.
        val edges = (timeUnit as androidx.collection.SimpleArrayMap<*, *>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                visit(edges[i], sorted, visiting)
            }
        }
        // Removed before adding so a finished node is no longer treated as in progress.
        visiting.remove(node)
        sorted.add(node)
    }

    /** The logged-in user: the one with a token and the latest login, or null. */
    fun getCurrentUser(): UserInfo? {
        val query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        // UserQuery releases the query when it is collected.
        return UserQuery(this, query, 1).call() as UserInfo?
    }

    fun findLoggedInUser(): UserEntity? {
        // There is no limit, but only the first row is read, giving the latest login among token
        // holders; no rows gives null.
        val query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0)
        val database = logger as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, query, false, null)
        var user: UserEntity? = null
        try {
            // Each lookup throws if the column is missing, before any row is read.
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val nickIndex = getColumnIndexOrThrow(cursor, "nick")
            val avatarIndex = getColumnIndexOrThrow(cursor, "avatar")
            val mobileIndex = getColumnIndexOrThrow(cursor, "mobile")
            val emailIndex = getColumnIndexOrThrow(cursor, "email")
            val emailVerifyIndex = getColumnIndexOrThrow(cursor, "email_verify")
            val regTimeIndex = getColumnIndexOrThrow(cursor, "regTime")
            val vipLevelIndex = getColumnIndexOrThrow(cursor, "vipLevel")
            val vipTimeIndex = getColumnIndexOrThrow(cursor, "vipTime")
            val vipExpiredTimeIndex = getColumnIndexOrThrow(cursor, "vipExpiredTime")
            val coinIndex = getColumnIndexOrThrow(cursor, "coin")
            val premiumIndex = getColumnIndexOrThrow(cursor, "premium")
            val dedicatedPremiumIndex = getColumnIndexOrThrow(cursor, "dedicated_premium")
            val checkedInIndex = getColumnIndexOrThrow(cursor, "checkedIn")
            val vipStateIndex = getColumnIndexOrThrow(cursor, "vipState")
            val lastLoginTypeIndex = getColumnIndexOrThrow(cursor, "lastLoginType")
            val tokenIndex = getColumnIndexOrThrow(cursor, "token")
            val lastLoginTimeIndex = getColumnIndexOrThrow(cursor, "lastLoginTime")
            val followAuthorNumberIndex = getColumnIndexOrThrow(cursor, "followAuthorNumber")
            val userIdentityIndex = getColumnIndexOrThrow(cursor, "user_identity")
            val userShortStoryIndex = getColumnIndexOrThrow(cursor, "user_short_story")
            if (cursor.moveToFirst()) {
                val uid = cursor.getInt(uidIndex)
                val nick = cursor.getString(nickIndex)
                val avatar = cursor.getString(avatarIndex)
                val mobile = cursor.getString(mobileIndex)
                val email = cursor.getString(emailIndex)
                val emailVerify = cursor.getInt(emailVerifyIndex)
                val regTime = cursor.getLong(regTimeIndex)
                val vipLevel = cursor.getInt(vipLevelIndex)
                val vipTime = cursor.getLong(vipTimeIndex)
                val vipExpiredTime = cursor.getLong(vipExpiredTimeIndex)
                val coin = cursor.getInt(coinIndex)
                val premium = cursor.getInt(premiumIndex)
                val dedicatedPremium = cursor.getInt(dedicatedPremiumIndex)
                // Flags are stored as integers; any nonzero value reads as true.
                val checkedIn = cursor.getInt(checkedInIndex) != 0
                val vipState = cursor.getInt(vipStateIndex) != 0
                val lastLoginType = cursor.getInt(lastLoginTypeIndex)
                // Only token and lastLoginTime are null-checked; the other columns are read
                // directly.
                val token: String? = if (cursor.isNull(tokenIndex)) null else cursor.getString(tokenIndex)
                val lastLoginTime: Long? =
                    if (!cursor.isNull(lastLoginTimeIndex)) cursor.getLong(lastLoginTimeIndex) else null
                val followAuthorNumber = cursor.getInt(followAuthorNumberIndex)
                val userIdentity = cursor.getInt(userIdentityIndex)
                val userShortStory = cursor.getInt(userShortStoryIndex) != 0
                user = UserEntity(
                    uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime,
                    vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType,
                    token, lastLoginTime, followAuthorNumber, userIdentity, userShortStory
                )
            }
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the query returned every
            // time.
            cursor.close()
            query.release()
        }
        return user
    }

    fun updateUser(user: UserInfo?) {
        val database = logger as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        // The adapter write is committed only if it returns normally; endTransaction always runs.
        database.beginTransaction()
        try {
            (lock as androidx.work.impl.model.UserDeleteOrUpdateAdapter).f(user)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // The names the user repository's tasks call these by.
    fun getUser(): UserInfo? = getCurrentUser()

    fun update(user: UserInfo) = updateUser(user)
}
