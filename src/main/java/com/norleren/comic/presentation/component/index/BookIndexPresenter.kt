package com.norleren.comic.presentation.component.index

import com.norleren.comic.data.AccountStore
import com.norleren.comic.data.BookRepository
import com.norleren.comic.data.DownloadRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.presentation.common.Resource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * A book's chapter index: the chapters, those the signed-in user bought marked so; every load (or
 * why it failed) goes to eventSubject, which keeps the latest for a view that subscribes after it came
 * (the fragment loads in onCreate and listens from onViewCreated).
 */
class BookIndexPresenter(@JvmField val accountStore: AccountStore, private val repository: BookRepository,
                         private val downloads: DownloadRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val eventSubject: Subject<Resource<List<Chapter>>> = BehaviorSubject.create()

    /** Starts afresh: loads still running are dropped. */
    fun initialize() = disposables.clear()

    /** The book itself, kept for the screens that show it. */
    fun loadBook(bookId: Int) {
        disposables.add(repository.fetchBook(bookId).subscribe({ repository.putBook(it) }, { error(it) }))
    }

    fun loadChapters(bookId: Int) {
        disposables.add(chapters(bookId).subscribe({ eventSubject.onNext(Resource.success(it)) }, { error(it) }))
    }

    /** Every chapter of the book is bought where needed and queued for download. */
    fun downloadIndex(bookId: Int) {
        disposables.add(chapters(bookId)
                .flatMap { list -> downloads.download(bookId, list, list.indices.map { it + 1 }).toSingleDefault(list) }
                .subscribe({ eventSubject.onNext(Resource.success(it)) }, { error(it) }))
    }

    private fun chapters(bookId: Int): Single<List<Chapter>> {
        val catalog = repository.catalog(bookId)
        if (!accountStore.isLoggedIn()) return catalog
        return catalog.zipWith(repository.boughtChapterIds(bookId).onErrorReturnItem(IntArray(0)),
                BiFunction { list: List<Chapter>, bought: IntArray ->
                    list.map { if (it.id in bought) it.copy(purchased = true) else it }
                })
    }

    private fun error(error: Throwable) = eventSubject.onNext(Resource.error(ExceptionMapper.map(error).desc))
}

object PresenterFactory {
    @JvmStatic
    fun create(accountStore: AccountStore, repository: BookRepository, downloads: DownloadRepository) =
            BookIndexPresenter(accountStore, repository, downloads)
}
