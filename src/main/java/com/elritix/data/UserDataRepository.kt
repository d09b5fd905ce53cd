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
     * This reads only the cache, with no network call, so it returns whatever getUserInfo last
     * stored.
     */
    fun getUserId(): Int {
        return store.cacheStore.getUserId()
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

    fun newMessageList(page: Int, pageSize: Int): Single<List<Message>> {
        // The two trailing constants are sent unchanged on every page request.
        return store.networkStore.api.newMessageList(page, pageSize, 15, 1)
            .compose(SingleErrorTransformer())
            .map { dataModel ->
                dataModel.messageList.map {
                    // createTime arrives in seconds and is stored in milliseconds, e.g. 60 becomes
                    // 60,000.
                    Message(
                        id = it.id,
                        header = it.header,
                        content = it.content,
                        isRead = it.isRead,
                        createTime = it.createTime.toLong() * 1000L,
                        type = it.type,
                        action = it.action,
                        url = it.url.ifEmpty { "" },
                        jump_chapterId = it.jumpChapterId
                    )
                }
            }
    }

    /**
     * Success means a response code equal to HTTP_OK (200); any other code maps to false.
     */
    fun batchDeleteMessageList(arr: IntArray): Single<Boolean> {
        return store.networkStore.api.batchDeleteMessage(BatchMessageModel(arr))
            .compose(SingleErrorTransformer())
            .map { responseModel -> responseModel.code == HttpURLConnection.HTTP_OK }
    }

    /**
     * The user's age is written to the database only when the code is 200, and the same check
     * becomes the Boolean result.
     */
    fun reportADID(adid: String): Single<Boolean> {
        return store.networkStore.api.reportADID(adid)
            .doOnSuccess { responseModel ->
                if (responseModel.code == 200) {
                    store.databaseStore.updateUserAge(responseModel.age)
                }
            }
            .compose(SingleErrorTransformer())
            .map { responseModel -> responseModel.code == 200 }
    }

    fun getGiftPackList(): Single<List<GiftPackItem>> {
        return store.networkStore.api.getGiftPackList()
            .compose(SingleErrorTransformer())
            .map {
                it.map { model ->
                    GiftPackItem(
                        model.id,
                        model.content,
                        model.display
                    )
                }
            }
    }

    fun getUserCenterMotionMenu(userChanged: Boolean): Flowable<List<UserCenterMotionMenu>> =
        // The menu items are read on the io scheduler and only the latest emission is kept.
        Flowable.create<List<UserCenterMotionMenuModel>>({ emitter ->
            emitter.onNext(store.cacheStore.getUserCenterMotionMenu(userChanged))
            // Exactly one list is emitted before completion, so each subscription reads the cache
            // once.
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map {
                it.map {
                    UserCenterMotionMenu(
                        it.id,
                        it.name,
                        it.question,
                        it.icon,
                        it.sort,
                        it.routeId,
                        it.sharePic,
                        it.shareCaption,
                        it.shareDescription,
                        it.writeState,
                        it.statsRouteId,
                        it.rewardType,
                        it.rewardNum,
                        it.rewardNumStr,
                        it.rewardNumDesc,
                        it.rewardDetail,
                        it.signState,
                        it.status,
                        it.shareType
                    )
                }
            }


    fun getUserBadge(): Single<Badge> = store.networkStore.api.getUserBadge()
        .map { it.toUserBadge() }

    /**
     * Page size is fixed at 15; UserSimple and Book fields the feed model does not carry are
     * filled with 0 or null.
     */
    fun getUserFeedList(page: Int): Single<List<UserFeed>> =
        store.networkStore.api.getUserFeedList(page, 15)
            .map {
                it.map { model ->
                    UserFeed(
                        id = model.id,
                        user = UserSimple(
                            model.user.id,
                            model.user.name,
                            model.user.picture,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0,
                            model.user.rechargeState,
                            0
                        ),
                        book = Book(
                            model.book.id,
                            model.book.name,
                            model.book.picture,
                            0,
                            model.book.stats.readerCountDesc,
                            model.book.description,
                            model.book.words,
                            0,
                            model.book.stats.recScore,
                            null,
                        ),
                        paragraph = Paragraph(
                            id = model.paragraph.id,
                            content = model.paragraph.content,
                        ),
                        state = when (model.state) {
                            // State 1 marks an update and 2 a creation; any other value leaves
                            // state null.
                            1 -> FollowSimple(update = true, create = false)
                            2 -> FollowSimple(update = false, create = true)
                            else -> null
                        }
                    )
                }
            }
            .compose(SingleErrorTransformer())

    fun getFeedDetailList(page: Int): Single<List<FeedDetail>> =
        store.networkStore.api.getFeedDetailList(page)
            .map {
                // The Boolean model.state is stored as 1 for true and 0 for false.
                it.map { model ->
                    FeedDetail(
                        id = model.id,
                        type = model.type,
                        upload = UserProfile(
                            nickname = model.uploadProfile.nickname,
                            logo = model.uploadProfile.logo,
                            id = model.uploadProfile.id,
                            notice = model.uploadProfile.isNotice,
                            onlive = model.uploadProfile.isOnlive,
                            title = model.uploadProfile.title
                        ),
                        like = model.like,
                        time = model.time,
                        isLike = model.isLike,
                        content = model.content,
                        picture = model.picture,
                        book = if (model.book.id == 0) {
                            // A book id of 0 means no book is attached and maps to the shared
                            // EmptyBook value rather than a FeedBook with blank fields.
                            FeedBook.EmptyBook
                        } else {
                            FeedBook(
                                id = model.book.id,
                                name = model.book.name,
                                picture = model.book.picture,
                                edit = model.book.isEdit
                            )
                        },
                        chapter = ListItemFeedChapter(
                            id = model.chapter.id,
                            name = model.chapter.name
                        ),
                        state = if (model.state) 1 else 0
                    )
                }
            }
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

    fun postFeed(
        content: String,
        bookid: Int,
        chapterid: Int,
        system: String,
        imgs: ArrayList<ByteArray>
    ): Single<Boolean> {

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
        // The content is sent as a separate text/plain part instead of a form field.
        val requestBody = content.toRequestBody("text/plain".toMediaTypeOrNull())

        return store.networkStore.api.postFeed(requestBody, bookid, chapterid, system, multipartList)
            .map { responseModel -> responseModel.code == HttpURLConnection.HTTP_OK }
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

    fun getUserTicketBalance(): Single<Int> =
        store.networkStore.api.getUserTicketBalance().map { it.ticketBalance }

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
