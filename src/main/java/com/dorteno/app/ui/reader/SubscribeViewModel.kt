package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import app.model.SubscribeDetailInfo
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
    val contentState = PublishSubject.create<Int>()
    val adState = PublishSubject.create<Boolean>()
    val loadingState = PublishSubject.create<Boolean>()
    val countSubject = BehaviorSubject.create<SubscribeDetailInfo>()
    val countFlow = PublishSubject.create<Pair<Int, String>>()

    init {
        // Both repository calls must emit before ReaderSettingHandler combines their results.
        val chapters = Single.zip(
            repository.getSubscriptionChapterIds(bookId),
            repository.loadBookExtension(bookId, false),
            ReaderSettingHandler(this, 3)
        ).onErrorReturnItem(emptyList<Int>())
        disposables.add(
            chapters.doOnSuccess {
                @Suppress("UNCHECKED_CAST")
                AvailableIdsSink(this).invoke(it as List<Int>)
            }.subscribe()
        )
        // contentState events are handled for as long as this subscription stays in disposables.
        disposables.add(
            contentState.flatMapCompletable(ObserverCountMapper(this)::invoke).subscribe()
        )
    }

    /**
     * Asks for the unlock details of the first [count] available chapters; a negative count picks
     * every loaded chapter, or none while the list is not loaded.
     */
    fun pick(count: Int) {
        contentState.onNext(if (count < 0) chapterIds.value?.size ?: 0 else count)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
