/*
 * Loads shelf data for a dialog built from an ActionDetail and publishes results through two
 * subjects. On creation it asks the repository for batch shelf data on locally stored books and
 * subscribes to the shelf stream, sending its book ids to bookshelfSubject. addToLibrary sends an
 * add request and pushes true to libraryAddedSubject only when the error maps to code -3. Every
 * subscription lives in one CompositeDisposable that is released in onCleared.
 */
package com.dorteno.app.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import model.ActionDetail
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import util.FunctionInvoker

class ActionTypeSixViewModel(
    private val bookRepository: BookDataRepository,
    val detail: ActionDetail,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val bookshelfService = AppComponents.createShelfRepository()

    val bookshelfSubject = FunctionInvoker.createSubject<List<Int>>("create(...)")

    val libraryAddedSubject = FunctionInvoker.createBooleanSubject("create(...)")

    init {
        disposables.add(
            Single.fromCallable { bookshelfService.getLocalBooks() }
                .filter { books -> books.isNotEmpty() }
                .map { books -> books.map { it.bookId } }
                .flatMapSingle { bookRepository.getBookBatchShelf(it.toIntArray(), true) }
                .subscribe()
        )

        disposables.add(
            bookshelfService.getBookShelf()
                .subscribe({ books -> bookshelfSubject.onNext(books.map { it.bookInfo.bookId }) }, { it.printStackTrace() })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun addToLibrary(bookId: Int) {
        disposables.add(
            bookshelfService.addToDefaultLibrary(bookId)
                .observeOn(Schedulers.io())
                .doOnError {
                    // Only code -3 publishes true, and any other error code publishes nothing.
                    when (FunctionInvoker.errorCode(it, it)) {
                        -3 -> {
                            libraryAddedSubject.onNext(true)
                        }

                        else -> null
                    }
                }
                .subscribe()
        )
    }
}
