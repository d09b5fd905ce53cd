/*
 * Drives the library screen: when built it requests the shelf grade book (only for a logged-in
 * user) and the activity data, times menu clicks and follows the download list, while the shelf
 * list starts only with requestBookshelf. Results leave through the subjects declared here, and
 * every subscription is kept in disposables so onCleared ends them all.
 */
package com.dorteno.app.ui.library

import androidx.lifecycle.ViewModel
import util.FunctionInvoker
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SystemDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.ActData
import app.model.ExtendBookShelf
import app.model.Recommend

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

    /**
     * As a BehaviorSubject it replays its latest list to each new subscriber, so a screen that
     * subscribes after the load still gets the shelf.
     */
    val bookshelfSubject: BehaviorSubject<List<ExtendBookShelf>> = FunctionInvoker.createStateSubject("create(...)")

    val downloadSubject: BehaviorSubject<Any> = FunctionInvoker.createStateSubject("create(...)")

    val errorSubject: PublishSubject<Boolean> = FunctionInvoker.createEventSubject("create(...)")

    val menuClickSubject: PublishSubject<Boolean> = FunctionInvoker.createEventSubject("create(...)")

    val actOperationSubject: BehaviorSubject<Any> = FunctionInvoker.createStateSubject("create(...)")

    val gradeSubject: BehaviorSubject<Any> = FunctionInvoker.createStateSubject("create(...)")

    val removeSubject: BehaviorSubject<ActData> = FunctionInvoker.createStateSubject("create(...)")

    val shelfRepository: BookShelfDataRepository = AppComponents.createShelfRepository()

    init {
        // Instance is created but not kept.
        BehaviorSubject.create<Any>()
    }

    val selectedIds = HashSet<Any>()

    val cache = HashMap<String, List<ExtendBookShelf>>()

    val menuActionSubject: PublishSubject<Boolean> = FunctionInvoker.createEventSubject("create(...)")

    val menuClicks: PublishSubject<Boolean> = FunctionInvoker.createEventSubject("create(...)")

    val statusSubject: PublishSubject<List<ExtendBookShelf>> = FunctionInvoker.createEventSubject("create(...)")

    val refreshSubject: BehaviorSubject<Boolean> = FunctionInvoker.createStateSubject("create(...)")

    var pageSize = 10

    val items = ArrayList<ExtendBookShelf>()

    val downloadItems = ArrayList<ExtendBookShelf>()

    val loadSubject: PublishSubject<List<Int>> = FunctionInvoker.createEventSubject("create(...)")

    /**
     * This block must stay below the fields above, because Kotlin runs initializers in source
     * order and the calls here use disposables, shelfRepository and menuClicks, which would still
     * be null if declared later.
     */
    init {
        requestBookGradeBook()
        requestActOperation()
        observeClickMenuItemAction()

        val downloadList = bookRepository.rxDownloadList()
        val download = DownloadListSubscriber(this)
        disposables.add(
            downloadList.doOnNext(download::invoke).subscribe()
        )
    }

    /**
     * Once disposed, the composite disposes anything added to it afterwards, so work started by
     * removeBooks or similar calls after clearing is cancelled as soon as it is added.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    fun removeBooks(bookIds: Set<Any>, fromDownload: Boolean) {
        val task = LibraryTaskRunnable(this, 0, bookIds, fromDownload)
        // doOnComplete runs LibraryStateRunnable only after the removal task finishes without
        // error, on the io thread the task ran on.
        val disposable = Completable.fromAction(task)
            .subscribeOn(Schedulers.io())
            .doOnComplete(LibraryStateRunnable(this, 0))
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Renames the folder [oldName] to [newName] on the shelf; menuActionSubject reports the end of
     * the rename.
     */
    fun updateFolderBook(oldName: String, newName: String) {
        val disposable = Completable.fromAction(LibraryActionTask(this, oldName, newName, 0))
            .subscribeOn(Schedulers.io())
            .subscribe({ menuActionSubject.onNext(true) }, { menuActionSubject.onNext(false) })
        disposables.add(disposable)
    }

    fun observeClickMenuItemAction() {
        val unit = TimeUnit.MILLISECONDS
        val clicks = menuClicks
        val scheduler = Schedulers.computation()
        // timeInterval pairs each click with the milliseconds since the previous one, timed on the
        // computation scheduler.
        val timedClicks = clicks.timeInterval(unit, scheduler)
        val action = ObserveClickMenuSubscriber(this)
        // Only the click value reaches ObserveClickMenuSubscriber; the measured interval is not
        // used.
        val disposable = timedClicks.doOnNext { action(it.value()) }.subscribe()
        disposables.add(disposable)
    }

    fun requestActOperation() {
        val actOperation = benefitsRepository.requestActOperation(18)
        val onNext = RequestActOperationSubscriber(this)
        val onError = RequestActOperationErrorSubscriber(this)
        // A value that is not an ActData makes the cast throw inside onNext; RxJava then disposes
        // the subscription and passes the exception to onError.
        val disposable = actOperation.subscribe({ onNext(it as ActData) }, onError::invoke)
        disposables.add(disposable)
    }

    fun requestBookGradeBook() {
        // With no logged-in user nothing is subscribed and no grade book is requested.
        if (!AppComponents.isUserLoggedIn()) return

        val gradeBook = shelfRepository.getShelfGradeBook().subscribeOn(Schedulers.io())
        val onSuccess = RequestBookGradeBookSubscriber(this)
        val disposable = gradeBook.doOnSuccess(onSuccess::invoke).subscribe()
        disposables.add(disposable)
    }

    /** The shelf subscription of the last requestBookshelf: its query holds the user id of that call. */
    private var bookshelfDisposable: Disposable? = null

    /**
     * Unlike the other streams, this one is not started in init. Each call replaces the previous
     * subscription (remove disposes it), so a later user's shelf is the one shown.
     */
    fun requestBookshelf() {
        val bookshelf = shelfRepository.getBookShelfAll()
        val onNext = RequestBookshelfSubscriber(this)
        val disposable = bookshelf.doOnNext(onNext::invoke).subscribe()
        // The new subscription is already running when the old one is removed, so for a moment
        // both can deliver; on the first call there is nothing to remove.
        bookshelfDisposable?.let(disposables::remove)
        bookshelfDisposable = disposable
        disposables.add(disposable)
    }

}
