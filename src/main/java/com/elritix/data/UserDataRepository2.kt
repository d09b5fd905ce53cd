/*
 * Turns the core store's network API and local database into user actions: following authors,
 * share info, chapter and web error reports, the user's language, and bookmarks. Each network
 * method hands the API's Single to e_2 together with an adapter whose lambda returns the model
 * unchanged, then casts the result back to a typed Single. Bookmarks are read from the bookmark
 * table in two ways. One is a blocking read that maps cursor rows to entities and then to
 * bookmarks. The other is a Room flowable that runs the query again whenever the bookmark table is
 * written.
 */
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

    fun followAuthor(authorId: Int, follow: Int): Single<MessageModel> {
        // The adapter's lambda returns the model as is, so the caller gets the server's
        // MessageModel for this follow request.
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
        // All five values go as strings in one form map, with the numeric ids and feed type turned
        // into decimal text; for example, bookId 42 becomes "42".
        val request = networkStore.api.reportChapterIssues(mapOf(
            Pair("book_id", bookId.toString()),
            Pair("chapter_id", chapterId.toString()),
            Pair("feed_type", feedType.toString()),
            Pair("feed_content", feedContent),
            Pair("chapter_error_content", chapterErrorContent)))
        return e_2(request, RxCallbackAdapter(11, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    fun reportWebError(
        content: String,
        url: String?,
        image: File?,
    ): Single<MessageModel> {
        val networkStore = coreStore.networkStore
        // With no image, the photo part stays null and is passed on as null. With a file, the part
        // is named photo and carries the file's own name.
        val photoPart = image?.let { file ->
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            MultipartBody.Part.createFormData("photo", file.getName(), file.asRequestBody(mediaType))
        }
        // The report text is sent as a plain-text body, separate from the optional url and photo.
        val body = content.toRequestBody("text/plain".toMediaTypeOrNull())
        return e_2(networkStore.api.reportWebError(body, url, photoPart), RxCallbackAdapter(10, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    fun setUserLang(lang: String): Single<MessageModel> {
        val networkStore = coreStore.networkStore
        return e_2(networkStore.api.setUserLang(lang), RxCallbackAdapter(12, { model: MessageModel -> model }), 2) as Single<MessageModel>
    }

    /**
     * Blocking read of one chapter's bookmarks for a given book and user. It must not run inside a
     * suspending transaction, which the assert below checks, and it returns an empty list when no
     * rows match.
     */
    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int) = run {
        val subscribeDao = (coreStore.databaseStore.db.target as AppDatabase).getSubscribeDao()
        val query = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3)
        query.bindLong(1, chapterId.toLong())
        query.bindLong(2, bookId.toLong())
        query.bindLong(3, userId.toLong())
        val database = subscribeDao.database
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = dbQuery(database, query, false, null)
        // Column indexes are looked up once before the loop, so a missing column throws before any
        // row is read.
        val list = try {
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = getColumnIndexOrThrow(cursor, "chapterTitle")
            val markDescIndex = getColumnIndexOrThrow(cursor, "markDesc")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            // The list is sized to the row count so it never has to grow while rows are added.
            val entities = ArrayList<BookMarkEntity>(cursor.getCount())
            while (cursor.moveToNext()) {
                val bookMarkEntity = BookMarkEntity(
                    bookId = cursor.getInt(bookIdIndex),
                    chapterId = cursor.getInt(chapterIdIndex),
                    chapterPosition = cursor.getInt(chapterPositionIndex),
                    indexPosition = cursor.getInt(indexPositionIndex),
                    chapterTitle = cursor.getString(chapterTitleIndex),
                    markDesc = cursor.getString(markDescIndex),
                    createTime = cursor.getLong(createTimeIndex),
                    userId = cursor.getInt(userIdIndex))
                // The id is assigned after construction because it is not passed to the
                // constructor here.
                bookMarkEntity.id = cursor.getInt(idIndex)
                entities.add(bookMarkEntity)
            }
            entities
        } finally {
            // The cursor is closed and the query released even when reading throws, so the
            // acquired query goes back for reuse.
            cursor.close()
            query.release()
        }
        // Entities are converted to bookmarks only after the cursor is closed.
        list.map { it.toBookmark() }
    }

    /**
     * Live bookmarks of one book for one user, newest first by createTime.
     */
    fun observeBookmarks(bookId: Int, userId: Int) = run {
        val subscribeDao = (coreStore.databaseStore.db.target as AppDatabase).getSubscribeDao()
        val query = RoomSQLiteQuery.acquire("select * from bookmark where bookId=? and userId=? order by createTime desc", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        // Naming the bookmark table here makes Room run the query again whenever that table is
        // written.
        val tables = arrayOf("bookmark")
        val callable = BookmarkQueryCallable(6, subscribeDao, query)
        val bookmarks = RxRoom.createFlowable(subscribeDao.database, tables, callable)
        // Each emitted entity list is converted to bookmarks, keeping the newest-first order.
        bookmarks.map(RxCallbackAdapter(6, { entities: List<BookMarkEntity> -> entities.map { it.toBookmark() } }))
    }
}
