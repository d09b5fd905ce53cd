package com.norleren.comic.data

import android.content.SharedPreferences
import com.norleren.comic.domain.model.Book
import com.norleren.comic.domain.model.BookAndExt
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.BookshelfSyncModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Books as the server has them, with what the app keeps about each (whether it is on the shelf, the
 * chapter read last, kept in the preferences); observeBook hands on every change.
 */
class BookRepository(private val api: ApiService, private val shelf: BookshelfRepository,
                     private val accounts: AccountRepository, private val records: SharedPreferences) {
    private val books = HashMap<Int, BehaviorSubject<BookAndExt>>()

    @Synchronized
    private fun store(bookId: Int) = books.getOrPut(bookId) { BehaviorSubject.create() }

    fun observeBook(bookId: Int): Observable<BookAndExt> = store(bookId).hide()

    /** Keeps the book as the server sent it, with the chapter read last. */
    fun putBook(book: Book) {
        val kept = store(book.id).value
        store(book.id).onNext(kept?.copy(book = book)
                ?: BookAndExt(book, chapterId = readChapterId(book.id), lastReadChapterTitle = readChapterTitle(book.id)))
    }

    /** The book as last fetched, if it was. */
    fun keptBook(bookId: Int): Book? = store(bookId).value?.book

    /** Changes what is kept of a book already known. */
    fun update(bookId: Int, change: (BookAndExt) -> BookAndExt) {
        store(bookId).value?.let { store(bookId).onNext(change(it)) }
    }

    fun fetchBook(bookId: Int): Observable<Book> =
            api.getBookInfo(bookId).map { it.toBook() }.toObservable().subscribeOn(Schedulers.io())

    /** The ids of the books on the signed-in user's shelf; none when nobody is signed in. */
    fun shelfIds(): Observable<Set<Int>> =
            if (!accounts.isLoggedIn()) Observable.just(emptySet())
            else api.syncBookshelf(BookshelfSyncModel(IntArray(0), IntArray(0)))
                    .map { list -> list.map { it.id }.toSet() }.toObservable().subscribeOn(Schedulers.io())

    fun catalog(bookId: Int): Single<List<Chapter>> =
            api.getBookCatalog(bookId, 0).map { list -> list.map { it.toChapter() } }.subscribeOn(Schedulers.io())

    /** The chapters of the book the signed-in user bought. */
    fun boughtChapterIds(bookId: Int): Single<IntArray> =
            api.getSubscribedChapterIds(bookId, 0).subscribeOn(Schedulers.io())

    fun recommend(bookId: Int): Single<List<Book>> =
            api.getBookDetailRecommend(bookId).map { list -> list.map { it.toBook() } }.subscribeOn(Schedulers.io())

    /** Puts the book on the shelf; once the server has it, the kept book is a favourite. */
    fun addBook(bookId: Int): Completable =
            shelf.addBooks(listOf(bookId)).subscribeOn(Schedulers.io())
                    .doOnSuccess { update(bookId) { it.copy(favorite = true, deleted = false) } }
                    .ignoreElement()

    fun readChapterId(bookId: Int): Int = records.getInt("chapter_$bookId", 0)

    fun readChapterTitle(bookId: Int): String = records.getString("title_$bookId", "")!!

    /** Keeps the chapter read last of the book, with the book for the read log. */
    fun saveReadingRecord(bookId: Int, chapter: Chapter) {
        val edit = records.edit().putInt("chapter_$bookId", chapter.id).putString("title_$bookId", chapter.title)
                .putLong("time_$bookId", System.currentTimeMillis())
        keptBook(bookId)?.let { edit.putString("name_$bookId", it.name).putString("cover_$bookId", it.cover).putString("intro_$bookId", it.intro) }
        edit.apply()
        update(bookId) { it.copy(chapterId = chapter.id, lastReadChapterTitle = chapter.title) }
    }

    /** The books read, the one read last first, each with the chapter read last as its progress. */
    fun getReadLogs(): Observable<List<BookAndExt>> = Observable.fromCallable {
        records.all.keys.mapNotNull { it.removePrefix("chapter_").takeIf { id -> id != it }?.toIntOrNull() }
                .sortedByDescending { records.getLong("time_$it", 0) }
                .map { id ->
                    BookAndExt(Book(id, records.getString("name_$id", "")!!, records.getString("cover_$id", "")!!,
                            records.getString("intro_$id", "")!!), chapterId = readChapterId(id),
                            progress = readChapterTitle(id), lastReadChapterTitle = readChapterTitle(id))
                }
    }
}
