/*
 * Loads the user, the book, its chapter list and its locally cached chapter ids, and pushes each
 * into a subject that replays its latest value to later subscribers. Catalog failures go to
 * errorSubject, which does not replay. Construction starts every load. All subscriptions join one
 * CompositeDisposable, which onCleared disposes.
 */
package com.dorteno.app.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import util.FunctionInvoker
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import domain.SubscribeIds
import app.model.ChapterItem
import app.model.UserInfo
import app.result.ComponentError
import app.result.ComponentResource

class CatalogViewModel(
    val bookId: Int,
    userRepo: UserDataRepository,
    val bookRepository: BookDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val bookSubject = BehaviorSubject.create<Book>()
    val catalogSubject = BehaviorSubject.create<List<ChapterItem>>()
    val cachedIdsSubject = BehaviorSubject.create<Set<String>>()
    val subscriptionIdsSubject = BehaviorSubject.create<SubscribeIds>()
    val userSubject = BehaviorSubject.create<UserInfo>()
    val errorSubject = PublishSubject.create<ComponentResource<Any>>()

    init {
        disposables.add(
            userRepo.rxUser()
                .doOnNext { userSubject.onNext(it) }
                .doOnNext { }
                .subscribe()
        )

        loadBook(false)

        disposables.add(
            bookRepository.getCachedChapterIds(bookId)
                .doOnNext { ids -> cachedIdsSubject.onNext((ids as List<*>).map { it.toString() }.toSet()) }
                .onErrorReturnItem(emptySet<String>())
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds new subscriptions and leaves earlier ones running.
     */
    fun loadBook(refresh: Boolean) {
        val bookDisposable = bookRepository.getBook(bookId, refresh)
            .doOnSuccess { book ->
                bookSubject.onNext(book)
                // For example, local version 3 and remote version 4 give true even when refresh is
                // false. Equal versions reuse the stored catalog unless refresh is set.
                val shouldLoad = book.localVersion != book.remoteVersion || refresh
                val indexDisposable = bookRepository.loadBookExtension(bookId, shouldLoad)
                    .doOnSuccess { catalogSubject.onNext(it) }
                    .doOnError { e ->
                        val code = FunctionInvoker.errorCode(e, e)
                        val desc = FunctionInvoker.errorDesc(e, "desc")
                        errorSubject.onNext(ComponentResource(ComponentError(code, desc), null))
                    }
                    .subscribe()
                // The catalog subscription exists only once the book arrives, so it is added here
                // to be disposed with the rest.
                disposables.add(indexDisposable)
            }
            .subscribe()
        disposables.add(bookDisposable)
    }
}
