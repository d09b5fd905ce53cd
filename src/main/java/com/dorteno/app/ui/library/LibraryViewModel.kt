package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModel
import bb.FunctionInvoker
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SystemDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import java.util.concurrent.TimeUnit
import app.model.Recommend
import yd.IoScheduler

class LibraryViewModel(
    val bookRepository: BookDataRepository,
    val recommendRepository: RecommendDataRepository,
    val systemRepository: SystemDataRepository,
    val benefitsRepository: BenefitsDataRepository

) : ViewModel() {
    var recommend: Recommend? = null

    var pageIndex = 0

    var hasLoaded = false

    val disposables = CompositeDisposable()

    val bookshelfSubject = FunctionInvoker.createSubject("create(...)")

    val downloadSubject = FunctionInvoker.createSubject("create(...)")

    val errorSubject = FunctionInvoker.createEventSubject("create(...)")

    val menuClickSubject = FunctionInvoker.createEventSubject("create(...)")

    val actOperationSubject = FunctionInvoker.createSubject("create(...)")

    val gradeSubject = FunctionInvoker.createSubject("create(...)")

    val removeSubject = FunctionInvoker.createSubject("create(...)")

    val shelfRepository: BookShelfDataRepository = AppComponents.createShelfRepository()

    init {
        // Instance is created but not kept.
        io.reactivex.subjects.c_2<Any>()
    }

    /**
     * A HashSet, so selecting the same id twice keeps one entry.
     */
    val selectedIds = HashSet<Any>()

    val cache = HashMap<Any, Any>()

    val menuActionSubject = FunctionInvoker.createEventSubject("create(...)")

    val menuClicks = FunctionInvoker.createEventSubject("create(...)")

    val statusSubject = FunctionInvoker.createEventSubject("create(...)")

    val refreshSubject = FunctionInvoker.createSubject("create(...)")

    val pageSize = 10

    val items = ArrayList<Any>()

    val downloadItems = ArrayList<Any>()

    val loadSubject = FunctionInvoker.createEventSubject("create(...)")

    /**
     * Kotlin runs this block after the property initializers above it, so menuClicks,
     * shelfRepository and the subjects already exist. Moving the block higher would hand these
     * calls uninitialized fields.
     */
    init {
        // Only the grade-book request checks login. The other two calls always subscribe.
        requestBookGradeBook()
        requestActOperation()
        observeClickMenuItemAction()

        // The download list is subscribed once per view model and kept in disposables.
        val downloadList = bookRepository.rxDownloadList()
        val download = Function1Adapter(4, DownloadListFunction(this))
        val emptyConsumer = io.reactivex.internal.functions.c_2.d
        val emptyAction = io.reactivex.internal.functions.c_2.c
        disposables.b(
            io.reactivex.internal.operators.flowable.q_2(downloadList, download, emptyConsumer, emptyAction).d()
        )
    }

    /**
     * Every subscription made by this class is added to disposables, and disposables is all that
     * is handled here.
     */
    public override fun onCleared() {
        disposables.e()
    }

    /**
     * Each call adds a new subscription. Overlapping removals are not merged.
     */
    fun removeBooks(bookIds: Set<Any>, fromDownload: Boolean) {
        val task = LibraryTaskRunnable(this, 0, bookIds, fromDownload)
        val disposable = io.reactivex.internal.operators.completable.c_2(task, 1)
            .h(IoScheduler.io)
            .c(LibraryStateRunnable(this, 0))
            .e()
        disposables.b(disposable)
    }

    fun observeClickMenuItemAction() {
        val unit = TimeUnit.MILLISECONDS
        val clicks = menuClicks
        val scheduler = IoScheduler.computation
        io.reactivex.internal.functions.c_2.b(unit, "unit is null")
        io.reactivex.internal.functions.c_2.b(scheduler, "scheduler is null")
        val timedClicks = io.reactivex.internal.operators.observable.g(clicks, unit, scheduler, 1)
        val action = Function1Adapter(5, ClickMenuItemActionFunction(this))
        val emptyConsumer = io.reactivex.internal.functions.c_2.d
        val emptyAction = io.reactivex.internal.functions.c_2.c
        val disposable = io.reactivex.internal.operators.observable.l_2(timedClicks, action, emptyConsumer, emptyAction).c()
        disposables.b(disposable)
    }

    fun requestActOperation() {
        val actOperation = benefitsRepository.requestActOperation(18)
        val onNext = LibraryFunctionWrapper(24, RequestActOperationFunction(this))
        val onError = Function1Adapter(3, RequestActOperationErrorFunction(this))
        val disposable = actOperation.e(onNext, onError, FlowableInternalHelper.RequestMax.INSTANCE)
        disposables.b(disposable)
    }

    fun requestBookGradeBook() {
        // When logged out, nothing is requested and nothing is added to disposables.
        if (!AppComponents.isUserLoggedIn()) return

        val gradeBook = shelfRepository.getShelfGradeBook().h(IoScheduler.io)
        val onSuccess = LibraryFunctionWrapper(25, RequestBookGradeBookFunction(this))
        val disposable = io.reactivex.internal.operators.single.d_2(gradeBook, onSuccess, 1).e()
        disposables.b(disposable)
    }

    /**
     * Unlike the other streams, this one is not started in init. Each call adds a further
     * subscription without replacing the previous one.
     */
    fun requestBookshelf() {
        val bookshelf = shelfRepository.getBookShelfAll()
        val onNext = Function1Adapter(6, InitRowBookShelfFunction(this))
        val emptyConsumer = io.reactivex.internal.functions.c_2.d
        val emptyAction = io.reactivex.internal.functions.c_2.c
        val disposable = io.reactivex.internal.operators.flowable.q_2(bookshelf, onNext, emptyConsumer, emptyAction).d()
        disposables.b(disposable)
    }

}
