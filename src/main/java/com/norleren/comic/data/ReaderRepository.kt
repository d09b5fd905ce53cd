package com.norleren.comic.data

import android.content.SharedPreferences
import com.norleren.comic.domain.model.Book
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.ContentReporterModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * What the reader keeps on the device for each book: whether its sensitive chapters may be shown,
 * and the chapters the user reported (as improper or for copyright), which stay hidden until the
 * report is revoked.
 */
class ReaderDataSource(private val api: ApiService, private val preferences: SharedPreferences, books: BookRepository) {
    private val sensitive = BookSwitchStore(preferences, "sensitive_", books)
    /** The books whose locked chapters are bought as they are opened. */
    @JvmField val autoSubscribeStore = AutoSubscribeStore(preferences, books)

    fun setSensitiveAllowed(bookId: Int, allowed: Boolean) = sensitive.set(bookId, allowed)

    fun isSensitiveAllowed(bookId: Int): Boolean = sensitive.isOn(bookId)

    fun updateSensitiveSetting(bookId: Int, allowed: Boolean) = sensitive.set(bookId, allowed)

    /** The books whose sensitive chapters are shown. */
    fun getSensitiveBooks(): List<Book> = sensitive.books()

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

/**
 * A switch per book kept in the preferences under a prefix, with the book's name to list it by;
 * every change is handed on.
 */
open class BookSwitchStore(private val preferences: SharedPreferences, private val prefix: String,
                           private val books: BookRepository) {
    private val changes = PublishSubject.create<Int>()

    fun isOn(bookId: Int): Boolean = preferences.getBoolean(prefix + bookId, false)

    fun set(bookId: Int, on: Boolean) {
        val name = books.keptBook(bookId)?.name ?: preferences.getString("${prefix}name_$bookId", "")
        preferences.edit().putBoolean(prefix + bookId, on).putString("${prefix}name_$bookId", name).apply()
        changes.onNext(bookId)
    }

    /** The books whose switch is on. */
    fun books(): List<Book> = preferences.all.keys
            .mapNotNull { key -> key.removePrefix(prefix).takeIf { key.startsWith(prefix) }?.toIntOrNull() }
            .filter { isOn(it) }.sorted()
            .map { Book(it, preferences.getString("${prefix}name_$it", "")!!) }

    fun observeChanges(): Observable<Int> = changes.hide()
}

class AutoSubscribeStore(preferences: SharedPreferences, books: BookRepository) :
        BookSwitchStore(preferences, "auto_subscribe_", books) {
    fun setAutoSubscribe(bookId: Int, auto: Boolean) = set(bookId, auto)
}
