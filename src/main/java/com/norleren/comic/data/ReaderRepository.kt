package com.norleren.comic.data

import android.content.SharedPreferences
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.ContentReporterModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * What the reader keeps on the device for each book: whether its sensitive chapters may be shown,
 * and the chapters the user reported (as improper or for copyright), which stay hidden until the
 * report is revoked.
 */
class ReaderDataSource(private val api: ApiService, private val preferences: SharedPreferences) {
    fun setSensitiveAllowed(bookId: Int, allowed: Boolean) =
            preferences.edit().putBoolean("sensitive_$bookId", allowed).apply()

    fun isSensitiveAllowed(bookId: Int): Boolean = preferences.getBoolean("sensitive_$bookId", false)

    fun isReported(bookId: Int, chapterId: Int): Boolean = preferences.getBoolean("reported_${bookId}_$chapterId", false)

    fun revokeReport(bookId: Int, chapterId: Int) = preferences.edit().remove("reported_${bookId}_$chapterId").apply()

    /** Sends the report; the server's message is the answer. A content issue hides nothing. */
    fun report(bookId: Int, chapterId: Int, type: String): Single<String> =
            api.reportChapterContent(ContentReporterModel(bookId, chapterId, type))
                    .map { it["message"].orEmpty() }
                    .doOnSuccess {
                        if (type != ContentReporterModel.TYPE_CONTENT_ISSUE) {
                            preferences.edit().putBoolean("reported_${bookId}_$chapterId", true).apply()
                        }
                    }
                    .subscribeOn(Schedulers.io())
}

/** The reader's books, chapters and balance, and what it keeps on the device. */
class ReaderRepository(@JvmField val api: ApiService, @JvmField val books: BookRepository,
                       @JvmField val dataSource: ReaderDataSource) {
    fun addToBookshelf(bookId: Int): Completable = books.addBook(bookId)
}
