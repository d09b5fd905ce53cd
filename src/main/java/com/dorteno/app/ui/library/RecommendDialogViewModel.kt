package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModel
import bb.FunctionInvoker
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import yd.IoScheduler

class RecommendDialogViewModel(
    val bookRepository: BookDataRepository,
    val books: ArrayList<*>
) : ViewModel() {

    val disposables = CompositeDisposable()

    val shelfRepository: BookShelfDataRepository = AppComponents.createShelfRepository()

    val savedSubject = FunctionInvoker.createSubject("create(...)")

    val addedSubject = FunctionInvoker.createEventSubject("create(...)")

    /**
     * Construction starts two independent chains, saving books and loading the bookshelf, and
     * neither waits for the other.
     */
    init {
        val saveBooks = io.reactivex.internal.operators.single.b_2(SaveBooksTask(this), 0)
        // The saved-books chain runs through adapters 10, 11 and 12 in that order, and only
        // adapter 12 holds this view model.
        val saveBooksMaybe = io.reactivex.internal.operators.maybe.b_2(
            saveBooks,
            Function1Adapter(10, SaveBooksSubscribe2)
        )
        val savedBooks = io.reactivex.internal.operators.maybe.g(
            saveBooksMaybe,
            Function1Adapter(11, SaveBooksSubscribe3),
            0
        )
        disposables.b(
            io.reactivex.internal.operators.maybe.e_2(
                savedBooks,
                Function1Adapter(12, SaveBooksSubscribe4(this))
            ).e()
        )

        val bookshelf = shelfRepository
            .getBookShelf()
            .h(IoScheduler.io)
        // Adapter 8 takes no reference to this view model. Adapter 9 receives what this stage
        // emits.
        val bookshelfList = io.reactivex.internal.operators.flowable.i0_2(
            bookshelf,
            Function1Adapter(8, RequestBookshelfSubscribe1),
            1
        )
        val emptyConsumer = io.reactivex.internal.functions.c_2.d
        val emptyAction = io.reactivex.internal.functions.c_2.c
        disposables.b(
            io.reactivex.internal.operators.flowable.q_2(
                bookshelfList,
                Function1Adapter(9, RequestBookshelfSubscribe2(this)),
                emptyConsumer,
                emptyAction
            ).d()
        )
    }

    /**
     * Every subscription made by this class is added to disposables, and disposables is all that
     * is handled here.
     */
    public override fun onCleared() {
        disposables.e()
    }

    fun addToLibrary(libraryId: Int) {
        val addToLibrary = shelfRepository
            .addToDefaultLibrary(libraryId)
            .h(IoScheduler.io)
        // Every call sends a new add request and keeps its subscription until the view model is
        // cleared.
        val disposable = addToLibrary.d(Function1Adapter(7, AddToLibraryFunction(this))).e()
        disposables.b(disposable)
    }


}
