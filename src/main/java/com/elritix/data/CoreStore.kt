package com.elritix.data

import com.dorteno.app.DortenoApplication
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ExceptionResolver
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.BookCache
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.NetworkClient
import com.elritix.data.transform.ApiTransform
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.model.UserInfo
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
    val cacheStore = CacheWrapper(BookCache(context))
    val databaseStore = LocalProvider(ActionHandler(context, 23))
    val networkStore = NetworkClient(apiClient)
    var isVip = false
    val disposables = CompositeDisposable()

    init {
        // Follow the stored user so the request token stays current
        val currentUser = databaseStore.observeCurrentUser()
        // Each token from the stored user is kept here and also handed to the network store, so
        // both hold the same value.
        val onToken = RxCallbackAdapter(7, { token: String ->
            this.token = token
            networkStore.setToken(token)
        })
        val defaultConsumer = io.reactivex.internal.functions.c_2.d
        val defaultAction = io.reactivex.internal.functions.c_2.c
        val tokenUpdates = io.reactivex.internal.operators.flowable.q_2(currentUser, onToken, defaultConsumer, defaultAction)
        val disposable = io.reactivex.internal.operators.completable.c_2(tokenUpdates, 4).e()
        // Clears the user, the token and the stored token rows, and gives the network store an
        // empty token.
        disposables.addAll(ExceptionResolver.subscribe {
            userId = 0
            userInfo = null
            token = null
            networkStore.setToken("")
            (databaseStore.actionHandler.db as AppDatabase).getTokenDao().clear()
        }, disposable)

        // Balance refresh requests
        val refreshRequests = RxStore.observe("refresh_balance") { userId }
        // Requests carry the current userId; only ids above zero pass, so after logout (userId 0)
        // nothing is sent.
        val validRequests = io.reactivex.internal.operators.flowable.g0_2(refreshRequests, RxCallbackAdapter(9, { id: Int -> id > 0 }), 2)
        val unit = TimeUnit.SECONDS
        val scheduler = yd.e_2.b
        io.reactivex.internal.functions.c_2.b(unit, "unit is null")
        io.reactivex.internal.functions.c_2.b(scheduler, "scheduler is null")
        val timedRequests = io.reactivex.internal.operators.flowable.s0_2(validRequests, unit, scheduler)
        disposables.add(ApiTransform(this).transform(timedRequests).d())

        // VIP state updates
        val vipInfo = RxStore.observe("user_detail_vip_info") { it == true }
        disposables.add(
            io.reactivex.internal.operators.flowable.q_2(vipInfo, RxCallbackAdapter(8, { vip: Boolean -> isVip = vip }), defaultConsumer, defaultAction)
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
        (databaseStore.actionHandler.db as AppDatabase).getTokenDao().clear()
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
            RxStore.post("refresh_balance")
        }
    }
}
