package com.elritix.data

import com.dorteno.app.DortenoApplication
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ExceptionResolver
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.NetworkClient
import com.elritix.data.transform.ApiTransform
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.model.BookExtension2
import app.model.UserInfo
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.vellerio.ActionHandler
import app.vellerio.CacheWrapper

/**
 * Holds the session state (token, userId, userInfo, isVip) and the cache, database and network
 * stores.
 */
class CoreStore(context: DortenoApplication, apiClient: ApiClient) {

    var token: String? = null
    var userId = 0
    var userInfo: UserInfo? = null
    val cacheStore = CacheWrapper(CacheClient(context))
    val databaseStore = LocalProvider(ActionHandler(context, 23))
    val networkStore = NetworkClient(apiClient)
    var isVip = false
    /** How the stored user signed in (its row's lastLoginType): 0 for the device-id (visitor) login. */
    var loginType = 0
    val disposables = CompositeDisposable()

    init {
        // Follow the stored user so the request token stays current
        val currentUser = databaseStore.observeCurrentUser()
        // Each token from the stored user is kept here and also handed to the network store, so
        // both hold the same value.
        val onToken = RxCallbackAdapter(7, CoreStoreListenUpTokenDisposable(this))
        val defaultConsumer = io.reactivex.internal.functions.c_2.d
        val defaultAction = io.reactivex.internal.functions.c_2.c
        val tokenUpdates = io.reactivex.internal.operators.flowable.q_2(currentUser, onToken, defaultConsumer, defaultAction)
        val disposable = io.reactivex.internal.operators.completable.c_2(tokenUpdates, 4).e()
        // An expired session logs the user out: clears the user, the token and the stored token
        // rows, and gives the network store an empty token.
        disposables.addAll(ExceptionResolver.subscribeExpired(CoreStoreListenUpTokenExpired(this)), disposable)

        // Balance refresh requests
        val refreshRequests = RxStore.observeKey("refresh_balance") { userId }
        // Requests carry the current userId; only ids above zero pass, so after logout (userId 0)
        // nothing is sent.
        val validRequests = Flowable.fromPublisher(refreshRequests).filter { (it as Int) > 0 }
        val timedRequests = validRequests.timeInterval(TimeUnit.SECONDS)
        disposables.add(ApiTransform<Any>(this).flowableRefreshBalance(timedRequests).subscribe())

        // VIP state updates
        val vipInfo = RxStore.observeKey("user_detail_vip_info", CoreStoreListenVipInfoVipInfo1(this))
        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(vipInfo, RxCallbackAdapter(8, CoreStoreListenVipInfoVipInfo2(this)), defaultConsumer, defaultAction)
                .d()
        )
    }

    /**
     * The network store gets an empty string, not null, when the token is cleared.
     */
    fun logout() {
        userId = 0
        userInfo = null
        token = null
        networkStore.setToken("")
        (databaseStore.db.target as AppDatabase).getUserDao().runUpdate()
        isVip = false
    }

    /**
     * Returns 0 when no user is loaded.
     */
    fun getBalance(): Int {
        val info = userInfo
        if (info != null) {
            return info.balance
        }
        return 0
    }

    /**
     * Posts only when a user is loaded; the request is still dropped later if userId is not above
     * zero.
     */
    fun refreshBalance() {
        if (userInfo != null) {
            RxStore.invalidate("refresh_balance")
        }
    }

    /**
     * The current user's reading record of the book (its library row), or an empty record for a book
     * not opened yet. The record is kept on the device only, so isSync reads the same row.
     */
    fun getBookExtension(bookId: Int, isSync: Boolean): BookExtension2 {
        val userId = getBalance()
        val statement = RoomSQLiteQuery.acquire("select * from library where bookId=? and uid=?", 2)
        statement.bindLong(1, bookId.toLong())
        statement.bindLong(2, userId.toLong())
        val cursor = query(databaseStore.db.target as AppDatabase, statement, false, null)
        try {
            if (!cursor.moveToFirst()) {
                return BookExtension2(bookId, 0, 0, 0, "", 0L, false, false, userId, badgeText = "", badgeColor = "")
            }
            fun int(column: String) = cursor.getInt(getColumnIndexOrThrow(cursor, column))
            fun text(column: String) = cursor.getString(getColumnIndexOrThrow(cursor, column)) ?: ""
            return BookExtension2(
                bookId, int("chapterId"), int("chapterPosition"), int("indexPosition"), text("chapterTitle"),
                cursor.getLong(getColumnIndexOrThrow(cursor, "readTime")), int("favorite") != 0, int("autoSubscribe") != 0,
                userId, int("isGive") != 0, text("badgeText"), text("badgeColor"), int("firstChapterId")
            )
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
