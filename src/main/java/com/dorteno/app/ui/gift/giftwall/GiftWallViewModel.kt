/*
 * Loads a reward list for one type from the repository and publishes the page state and the list
 * through two BehaviorSubjects. A load runs at construction and on each later call, and every
 * subscription is disposed when the view model is cleared.
 */
package com.dorteno.app.ui.gift.giftwall

import androidx.lifecycle.ViewModel

import app.model.CommentItem

import com.dorteno.app.ui.payment.log.PageState
import com.elritix.data.BookDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GiftWallViewModel(
    private val type: Int,
    private val bookRepo: BookDataRepository,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val pageStateSubject = BehaviorSubject.create<PageState>()
    val bookRewardListSubject = BehaviorSubject.create<List<CommentItem>>()

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        requestBookRewardList(0)
    }

    fun requestBookRewardList(index: Int) {
        // The filter posts EMPTY or COMPLETE for every result, then passes only non-empty lists,
        // so after an empty result the list subject still holds the previous list.
        val bookReward = bookRepo
            .getBookRewardList(type, index)
            .filter { list ->
                if (list.isEmpty()) {
                    pageStateSubject.onNext(PageState.EMPTY)
                } else {
                    pageStateSubject.onNext(PageState.COMPLETE)
                }
                list.isNotEmpty()
            }
            .subscribe(
                { list ->
                    bookRewardListSubject.onNext(list)
                },
                {
                    // Any repository error posts ERROR and leaves the list subject unchanged.
                    pageStateSubject.onNext(PageState.ERROR)
                }
            )
        disposables.add(bookReward)
    }
}
