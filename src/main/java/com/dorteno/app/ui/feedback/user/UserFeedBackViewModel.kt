package com.dorteno.app.ui.feedback.user

import androidx.lifecycle.ViewModel
import util.FunctionInvoker
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.FeedItem

class UserFeedBackViewModel(private val repository: UserDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val feedListSubject: BehaviorSubject<Result<List<FeedItem>>> = FunctionInvoker.createSubject("create(...)")

    init {
        // The first request runs when the ViewModel is created, so the list loads without waiting
        // for the screen to ask.
        requestFeedListList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Every call adds its own subscription; all pages go to the same subject, one Result per
     * request.
     */
    fun requestFeedListList(page: Int) {
        val list = repository.feedGetList(page)
            .map { Result.success(it) }
            // Failures are delivered to observers instead of terminating the stream
            .onErrorReturn { Result.failure(it) }
            .doOnSuccess { feedListSubject.onNext(it) }
            .subscribe()
        disposables.add(list)
    }
}
