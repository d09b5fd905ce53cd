package com.dorteno.app.ui.feedback.user

import androidx.lifecycle.ViewModel
import util.FunctionInvoker
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.result.ComponentError
import app.result.ComponentResource
import errors.errorCode
import errors.errorMessage

class UserFeedBackViewModel(private val repository: UserDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val feedListSubject: BehaviorSubject<ComponentResource<*>> = FunctionInvoker.createSubject("create(...)")

    init {
        // The first request runs when the ViewModel is created, so the list loads without waiting
        // for the screen to ask.
        requestFeedListList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Every call adds its own subscription; all pages go to the same subject, one resource per
     * request.
     */
    fun requestFeedListList(page: Int) {
        val list = repository.getUserFeedList(page)
            .map { FeedListMapper(it) }
            // Failures are delivered to observers instead of terminating the stream
            .onErrorReturn { ComponentResource(ComponentError(it.errorCode(it), it.errorMessage("desc")), null) }
            .doOnSuccess { FeedListEmitter(this)(it) }
            .subscribe()
        disposables.add(list)
    }
}
