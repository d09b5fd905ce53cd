package com.elritix.data

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import android.database.Cursor
import com.google.android.gms.measurement.internal.BookmarkQueryCallable
import com.elritix.common.network.model.MessageModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ShareInfoModel
import io.reactivex.internal.operators.single.e_2
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.Pair
import nb.BookMarkEntity
import repository.DataRepository
import io.reactivex.Single
import yb.toBookmark

// Every variant keeps the same core store.
class UserDataRepository2(val coreStore: CoreStore, variant: Int) : DataRepository {

    /**
     * The reply passes through unchanged; the cast only restores the declared Single type.
     */
    fun followAuthor(authorId: Int, follow: Int): Single<MessageModel> {
        return e_2(coreStore.networkStore.api.followAuthor(authorId, follow), RxCallbackAdapter(13, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    fun getShareInfo(bookId: Int, type: Int): Single<ShareInfoModel> {
        return e_2(coreStore.networkStore.api.getShareInfo(bookId, type), RxCallbackAdapter(14, { model: ShareInfoModel -> model }), 2) as Single<ShareInfoModel>
    }

    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String,
    ): Single<MessageModel> {
        val networkStore = coreStore.networkStore
        // All five fields go as strings in one map under snake_case keys, with the ints in decimal
        // form.
        val q02 = networkStore.api.reportChapterIssues(mapOf(
            Pair("book_id", bookId.toString()),
            Pair("chapter_id", chapterId.toString()),
            Pair("feed_type", feedType.toString()),
            Pair("feed_content", feedContent),
            Pair("chapter_error_content", chapterErrorContent)))
        return e_2(q02, RxCallbackAdapter(11, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    fun reportWebError(
        content: String,
        url: String?,
        image: File?,
    ): Single<MessageModel> {
        val networkStore = coreStore.networkStore
        // The photo part is built only when an image is given; otherwise null goes to the request
        // in its place.
        val h3 = image?.let { file ->
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            MultipartBody.Part.createFormData("photo", file.getName(), file.asRequestBody(mediaType))
        }
        // The text content is always sent, even when it is empty.
        val body = content.toRequestBody("text/plain".toMediaTypeOrNull())
        return e_2(networkStore.api.reportWebError(body, url, h3), RxCallbackAdapter(10, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    fun setUserLang(lang: String): Single<MessageModel> {
        val networkStore = coreStore.networkStore
        return e_2(networkStore.api.setUserLang(lang), RxCallbackAdapter(12, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int) = run {
        val subscribeDao = (coreStore.databaseStore.db.target as AppDatabase).getSubscribeDao()
        // Three placeholders, bound by 1-based index as chapterId, bookId, userId; reordering the
        // where clause means rebinding them.
        val c = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3)
        c.bindLong(1, chapterId.toLong())
        c.bindLong(2, bookId.toLong())
        c.bindLong(3, userId.toLong())
        val b = subscribeDao.database
        b.assertNotSuspendingTransaction()
        val v: Cursor = dbQuery(b, c, false, null)
        val list = try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // select * does not matter.
            val t = getColumnIndexOrThrow(v, "bookId")
            val t2 = getColumnIndexOrThrow(v, "chapterId")
            val t3 = getColumnIndexOrThrow(v, "chapterPosition")
            val t4 = getColumnIndexOrThrow(v, "indexPosition")
            val t5 = getColumnIndexOrThrow(v, "chapterTitle")
            val t6 = getColumnIndexOrThrow(v, "markDesc")
            val t7 = getColumnIndexOrThrow(v, "createTime")
            val t8 = getColumnIndexOrThrow(v, "userId")
            val t9 = getColumnIndexOrThrow(v, "id")
            // Sized to the row count; no matching rows gives an empty list.
            val entities = ArrayList<BookMarkEntity>(v.getCount())
            while (v.moveToNext()) {
                val bookMarkEntity = BookMarkEntity(
                    bookId = v.getInt(t),
                    chapterId = v.getInt(t2),
                    chapterPosition = v.getInt(t3),
                    indexPosition = v.getInt(t4),
                    chapterTitle = v.getString(t5),
                    markDesc = v.getString(t6),
                    createTime = v.getLong(t7),
                    userId = v.getInt(t8))
                // The id is not a constructor argument, so it is set after construction.
                bookMarkEntity.id = v.getInt(t9)
                entities.add(bookMarkEntity)
            }
            entities
        } finally {
            v.close()
            c.release()
        }
        // Mapping runs after the cursor is closed, on the fully read list.
        list.map { it.toBookmark() }
    }

    fun observeBookmarks(bookId: Int, userId: Int) = run {
        val subscribeDao = (coreStore.databaseStore.db.target as AppDatabase).getSubscribeDao()
        // Two placeholders, bookId then userId, with the newest bookmark first.
        val a_3 = RoomSQLiteQuery.acquire("select * from bookmark where bookId=? and userId=? order by createTime desc", 2)
        a_3.bindLong(1, bookId.toLong())
        a_3.bindLong(2, userId.toLong())
        // Only the bookmark table is named, so only its changes should re-run the query.
        val tables = arrayOf("bookmark")
        val callable = BookmarkQueryCallable(6, subscribeDao, a_3)
        val bookmarks = RxRoom.createFlowable(subscribeDao.database, tables, callable)
        bookmarks.map(RxCallbackAdapter(6, { entities: List<BookMarkEntity> -> entities.map { it.toBookmark() } }))
    }
}
