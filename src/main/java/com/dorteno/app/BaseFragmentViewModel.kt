package com.dorteno.app

import androidx.lifecycle.ViewModel
import com.elritix.data.useraction.UserActionDialogDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import model.ActionDetail

/**
 * The user action pops of the screens: [requestData] fetches a page's actions and hands them to
 * [subject] as a [PageDataEvent]; the show times of the pops are read and recorded through
 * [repository].
 */
class BaseFragmentViewModel(val repository: UserActionDialogDataRepository) : ViewModel() {

    val subject: PublishSubject<PageDataEvent> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /** A failed fetch sends nothing, so the page shows no pop. */
    @Suppress("UNCHECKED_CAST")
    fun requestData(page: String) {
        disposables.add(
            (repository.getUserActionDialogPageData(page) as Single<Map<String, ActionDetail>>)
                .subscribe(RequestDataSubscriber(this, page)) { }
        )
    }

    /** Records that the pop [id] shows now, in seconds (off the main thread, which Room refuses). */
    fun updateShowTime(id: Int) {
        val now = (System.currentTimeMillis() / 1000).toInt()
        io.reactivex.Completable.fromAction { repository.updateShowTime(id, now) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }

    override fun onCleared() {
        disposables.clear()
    }
}
