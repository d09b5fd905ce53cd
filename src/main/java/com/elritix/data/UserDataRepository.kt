package com.elritix.data

import com.elritix.common.transform.CompletableErrorTransformer

import com.elritix.common.transform.SingleErrorTransformer
import android.annotation.SuppressLint
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.UserCenterMotionMenuModel
import com.elritix.data.network.request.BatchMessageModel
import app.mapper.toUserBadge
import app.model.Badge
import app.model.UserInfo
import app.model.GetUserShieldList
import app.model.RxBookShieldList
import app.model.UserAction
import app.model.GetUserVIPDetailInfo
import app.model.RefreshUserVIPDetailInfo
import app.model.GetUserInfo
import app.model.UploadAvatar
import app.model.BindAccount
import app.model.BindAccountsResponse
import app.model.FeedDetail
import app.model.GetFeedDetailList
import app.model.GetGiftPackList
import app.model.GetUserFeedList
import app.model.GiftPackItem
import app.model.MessageResult
import app.model.MotionMenu
import app.model.NewMessage
import app.model.PostFeed
import app.model.UserFeed
import com.android.billingclient.api.z_2
import model.NotificationListResult
import model.NotificationTypeCount
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.vellerio.UserQuery
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.LocalProvider
import nb.UserInfo as StoredUser
import yb.BookEntityMapper
import domain.UserRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Lint's check for ignored Rx return values is switched off for the whole class, so a dropped
 * Single or Completable here raises no warning.
 */
@SuppressLint("CheckResult")
class UserDataRepository(val coreStore: CoreStore) : UserRepository {
    private val store: CoreStore = coreStore
    private val cacheExpiryMillis: Long = TimeUnit.MINUTES.toMillis(5)
    private val initialDelayMillis = TimeUnit.SECONDS.toMillis(0)

    /** The reading section (language index) the user reads in, -1 when none is saved. */
    fun section(): Int = store.cacheStore.getSection()

    /** Fetches the user's profile and stores it on the local user row. */
    fun getUserInfo(): Single<UserInfo> =
        store.networkStore.api.getUserInfo()
            .doOnSuccess(GetUserInfo.firPreprocess(this))
            .compose(SingleErrorTransformer())
            .map(GetUserInfo.sec)

    fun updateNickname(nick: String): Completable {
        return store.networkStore.api.updateNickname(nick)
            .ignoreElement()
            .doOnComplete {
                // The local nickname changes only after the server call completes; on failure the
                // database keeps the old value.
                store.databaseStore.updateUserNick(nick)
            }
            .compose { CompletableErrorTransformer.resolveCompletable(it) }

    }

    /**
     * This reads only the session, with no network call, so it returns the id of the user row the
     * session last loaded (0 when logged out).
     */
    fun getUserId(): Int {
        return store.userId
    }

    /**
     * Every stored user row, latest login first, with the login type the login screen shows; emits
     * again whenever the user table changes.
     */
    fun listUserHistory(): Flowable<List<StoredUser>> {
        val userDao = (store.databaseStore.db.target as AppDatabase).getUserDao()
        val query = RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0)
        @Suppress("UNCHECKED_CAST")
        return RxRoom.createFlowable(userDao.database as AppDatabase_Impl, arrayOf("user"), UserQuery(userDao, query, 0)) as Flowable<List<StoredUser>>
    }

    /**
     * The accounts bound to the user; each reply is also kept per user (BindAccount.firPreprocess).
     */
    fun bindAccount(): Single<BindAccountsResponse> =
        store.networkStore.api.bindAccount()
            .doOnSuccess(BindAccount.firPreprocess(this))
            .compose(SingleErrorTransformer())
            .map(BindAccount.sec)

    /**
     * One page of notifications: [limit] messages from [offset] on, with the unread count of each
     * message type. The two trailing constants are sent unchanged on every page request.
     */
    fun newMessageList(limit: Int, offset: Int): Single<NotificationListResult> {
        return store.networkStore.api.newMessageList(offset, limit, 15, 1)
            .compose(SingleErrorTransformer())
            .map { dataModel ->
                NotificationListResult(
                    dataModel.types.map { NotificationTypeCount(it.type, it.unreadCount) },
                    dataModel.messages.map {
                        // addTime stays in seconds, as the server sends it.
                        NewMessage(
                            id = it.id,
                            title = it.title,
                            content = it.content,
                            statusCode = it.statusCode,
                            platform = it.platform,
                            addTime = it.createTime,
                            type = it.type,
                            status = it.status,
                            eventId = it.eventId,
                            groupId = it.groupId
                        )
                    }
                )
            }
    }

    /**
     * The server's code and message; the screen tells success by the code.
     */
    fun batchDeleteMessageList(arr: IntArray): Single<MessageResult> {
        return store.networkStore.api.batchDeleteMessage(BatchMessageModel(arr))
            .compose(SingleErrorTransformer())
            .map { responseModel -> z_2.L(responseModel) }
    }

    /**
     * Success means a response code equal to HTTP_OK (200); any other code maps to false.
     */
    fun reportADID(adid: String): Single<Boolean> {
        return store.networkStore.api.reportADID(adid)
            .compose(SingleErrorTransformer())
            .map { responseModel -> responseModel.code == HttpURLConnection.HTTP_OK }
    }

    fun getGiftPackList(): Single<List<GiftPackItem>> {
        return store.networkStore.api.getGiftPackList()
            .compose(SingleErrorTransformer())
            .map(GetGiftPackList.sec)
    }

    /**
     * The user centre's menu; [userChanged] is kept for the callers, the menu is asked of the server
     * each time.
     */
    fun getUserCenterMotionMenu(@Suppress("UNUSED_PARAMETER") userChanged: Boolean): Flowable<List<MotionMenu>> =
        store.networkStore.api.getUserCenterMotionMenu()
            .compose(SingleErrorTransformer())
            .map {
                it.map {
                    MotionMenu(it.id, it.title, it.type, it.icon, it.link, it.sort, it.subtitle, it.badge, it.align)
                }
            }
            .toFlowable()


    fun getUserBadge(): Single<Badge> = store.networkStore.api.getUserBadge()
        .map { it.toUserBadge() }

    /** The user's feedback, 15 to a page. */
    fun getUserFeedList(page: Int): Single<List<UserFeed>> =
        store.networkStore.api.getUserFeedList(page, 15)
            .map(GetUserFeedList.sec)
            .compose(SingleErrorTransformer())

    /** One feedback thread: each entry the user's feedback, the reply to it, or both. */
    fun getFeedDetailList(page: Int): Single<List<FeedDetail>> =
        store.networkStore.api.getFeedDetailList(page)
            .map(GetFeedDetailList.sec)
            .compose(SingleErrorTransformer())

    /**
     * The list is saved as a side effect; the returned Completable carries no data, only success
     * or failure.
     */
    fun getUserShieldList(): Completable {
        return store.networkStore.api.getUserShieldList()
            .compose(SingleErrorTransformer())
            .doOnSuccess(GetUserShieldList.firPreprocess(this))
            .ignoreElement()
    }

    @Suppress("UNCHECKED_CAST")
    fun rxBookShieldList(book: Int): Flowable<List<Int>> {
        return RxStore.observeKey("book_shield_list", RxBookShieldList.sec(this, book)) as Flowable<List<Int>>
    }

    /** The logged-in user as the screens show it; emits again whenever the user table changes. */
    fun rxUser(): Flowable<UserInfo> =
        store.databaseStore.observeCurrentUser().map { BookEntityMapper.toUser(it!!) }


    /** The VIP owner record cached for the current user; emits again after each refresh. */
    @Suppress("UNCHECKED_CAST")
    fun getUserVIPDetailInfo(): Flowable<UserAction> =
        RxStore.observeKey(KEY_USER_VIP_DETAIL_INFO, GetUserVIPDetailInfo.sec(this)) as Flowable<UserAction>

    fun refreshUserVIPDetailInfo(): Single<UserAction> {
        // The key is built when refresh is called, not when the reply arrives, e.g. a balance of
        // 120 gives "vip_detail_info:user:120".
        val cacheKey = CACHE_KEY + store.getBalance()
        return store.networkStore.api.getUserVipOwner()
            .compose(SingleErrorTransformer())
            .doOnSuccess(RefreshUserVIPDetailInfo.firPreprocess(this, cacheKey))
            .map(RefreshUserVIPDetailInfo.sec)
    }

    /**
     * Posts a feedback, or a reply to the feedback [feedId] (0 for a new one), of the given [type]
     * with the device's [system] version; the result carries the server's code and message.
     */
    fun postFeedback(
        content: String,
        feedId: Int,
        type: Int,
        system: String,
        imgs: List<ByteArray>
    ): Single<MessageResult> {

        // An empty image list sends no image parts; the text and ids are still posted.
        val multipartList = ArrayList<MultipartBody.Part>()
        imgs.forEach { img ->
            val requestFile = img.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Every image goes under the same "feedback_image[]" field name; file names come from
            // the current time, so images added in the same millisecond carry the same name.
            multipartList.add(
                MultipartBody.Part.createFormData(
                    "feedback_image[]",
                    "${System.currentTimeMillis()}.png",
                    requestFile
                )
            )
        }
        // The content and the other values are sent as separate text/plain parts instead of form
        // fields.
        val textPlain = "text/plain".toMediaTypeOrNull()
        val requestBody = content.toRequestBody(textPlain)

        return store.networkStore.api.postFeed(
            requestBody, feedId.toString().toRequestBody(textPlain), type.toString().toRequestBody(textPlain),
            system.toRequestBody(textPlain), multipartList
        )
            .map(PostFeed.sec)
            .compose(SingleErrorTransformer())
    }

    /** Fetches the balance and saves it on the stored user, so rxUser emits the new coins. */
    fun requestBalance(): Completable =
        store.networkStore.api.fetchBalance()
            .doOnSuccess { store.databaseStore.saveBalance(it.coin, it.premium, it.bonus) }
            .compose(SingleErrorTransformer())
            .ignoreElement()

    /** The user tab's balance refresh: the same request as requestBalance. */
    fun getBalance(): Completable = requestBalance()

    /** The user's monthly ticket count. */
    fun getUserTicketBalance(): Single<Int> =
        store.networkStore.api.getUserTicketBalance().map { it.count }

    fun uploadAvatar(file: File): Completable {
        // The file is streamed from disk as the part body and sent under the field "avatar" with
        // its own file name.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body =
            MultipartBody.Part.createFormData("avatar", file.name, requestFile)
        return store.networkStore.api.uploadAvatar(body)
            .doOnSuccess(UploadAvatar.firPreprocess(this))
            .compose(SingleErrorTransformer())
            .ignoreElement()
    }

    companion object {
        /**
         * Suffixed with the balance in refreshUserVIPDetailInfo, so each balance value gets its
         * own cache entry.
         */
        const val CACHE_KEY = "vip_detail_info:user:"
        const val KEY_USER_VIP_DETAIL_INFO = "user_detail_vip_info"
    }

}

/** Renames the current user's row; with no current user nothing is written. */
private fun LocalProvider.updateUserNick(nick: String) {
    val userDao = (db.target as AppDatabase).getUserDao()
    userDao.getCurrentUser()?.let { userDao.updateUser(it.copy(nick = nick)) }
}
