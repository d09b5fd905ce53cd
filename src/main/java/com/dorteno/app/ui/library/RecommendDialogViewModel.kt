/*
 * Backs a dialog of recommended books: when built it saves the ids of the books it was given,
 * unless the list is empty, and publishes the ids of books already on the shelf into savedSubject.
 * addToLibrary calls addToDefaultLibrary with the given id on the io scheduler, and onCleared
 * disposes every subscription held in disposables.
 */
package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModel
import app.model.Book
import util.FunctionInvoker
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RecommendDialogViewModel(
    val bookRepository: BookDataRepository,
    val books: ArrayList<*>
) : ViewModel() {

    val disposables = CompositeDisposable()

    val shelfRepository: BookShelfDataRepository = AppComponents.createShelfRepository()

    /**
     * A BehaviorSubject, so a dialog that subscribes after the shelf loads still receives the
     * latest id list.
     */
    val savedSubject: BehaviorSubject<List<Int>> = FunctionInvoker.createStateSubject("create(...)")

    val addedSubject: PublishSubject<Boolean> = FunctionInvoker.createEventSubject("create(...)")

    init {
        // The saved-books chain: the dialog's books, stopped when empty, their ids, then saved.
        @Suppress("UNCHECKED_CAST")
        val saveBooks = Single.fromCallable { books as List<Book> }
        // No subscribeOn here, so the cast, the filter and the id mapping run on the thread that
        // constructs the view model.
        disposables.add(
            saveBooks
                .filter(SaveBooksNotEmpty::invoke)
                .map(SaveBooksIds::invoke)
                .flatMapCompletable { SaveBooksSaver(this)(it) }
                .subscribe()
        )

        val bookshelf = shelfRepository
            .getBookShelf()
            .subscribeOn(Schedulers.io())
        // The ids of the books on the shelf go to savedSubject.
        val bookshelfList = bookshelf.map(RecommendBookshelfIds::invoke)
        disposables.add(
            bookshelfList.doOnNext(RecommendBookshelfSubscriber(this)::invoke).subscribe()
        )
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun addToLibrary(libraryId: Int) {
        val addToLibrary = shelfRepository
            .addToDefaultLibrary(libraryId)
            .subscribeOn(Schedulers.io())
        // Success is ignored; only failures reach AddToLibraryErrorSubscriber.
        val disposable = addToLibrary.subscribe({}, AddToLibraryErrorSubscriber(this)::invoke)
        disposables.add(disposable)
    }


}
