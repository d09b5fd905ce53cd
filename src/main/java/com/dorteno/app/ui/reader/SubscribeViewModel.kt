package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val bookmarkId: Int,
    val repository: BookDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * BehaviorSubjects replay their latest value to late subscribers. The PublishSubjects below
     * only deliver events sent after subscribing.
     */
    val chapterIds = BehaviorSubject.create<List<Int>>()
    val chapterCount = BehaviorSubject.create<Int>()
    val contentState = PublishSubject.create<String>()
    val adState = PublishSubject.create<Boolean>()
    val loadingState = PublishSubject.create<Boolean>()

    init {
        // Both repository calls must emit before SettingCheckedListener combines their results.
        val chapters = Single.zip(
            repository.getSubscriptionChapterIds(bookId),
            repository.loadBookExtension(bookId, false),
            SettingCheckedListener(this, 3)
        ).d(emptyList<Int>())
        disposables.b(
            io.reactivex.internal.operators.single.d_2(
                chapters,
                ReaderCallbackAdapter(28, SubscribeAvailableIdsDisposable(this)),
                1
            ).e()
        )
        // contentState events are handled for as long as this subscription stays in disposables.
        disposables.b(
            io.reactivex.internal.operators.observable.q_2(
                contentState,
                ReaderCallbackAdapter(29, SubscribeObserverCountDisposable(this))
            ).e()
        )
    }
}
