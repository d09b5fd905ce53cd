/*
 * Loads a book's chapter unlock records page by page from AccountDataRepository and publishes each
 * state through a BehaviorSubject that the fragment observes. Every request first emits a loading
 * state, then either a success list or an error resource.
 */
package com.dorteno.app.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.settings.account.TaskResultHandler
import com.elritix.data.AccountDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.mapper.toChapterSubscribeRecord
import model.ChapterSubscribeRecord
import app.result.ComponentResource
import app.result.LoadingState3
import app.result.SuccessState

class ChapterSubscribeViewModel(
    val bookId:Int,
    val repository: AccountDataRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    val subject:BehaviorSubject<ComponentResource<List<ChapterSubscribeRecord>>> = BehaviorSubject.create()

    init {
        // Starts page one as soon as the view model is created.
        requestChapterSubscribeData(offset = 0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestChapterSubscribeData(offset: Int) {
        subject.onNext(
            ComponentResource(
                LoadingState3,
                null
            )
        )
        // Errors are turned into a resource by TaskResultHandler, so they reach the subject as a
        // normal value and the subject never terminates.
        disposables.add(repository.listCostBookDetail(last = offset, bookId = bookId)
            .map {
                ComponentResource(
                    SuccessState,
                    it.map { model -> model.toChapterSubscribeRecord() }
                )
            }
            .onErrorReturn { TaskResultHandler(2).apply(it) as ComponentResource<List<ChapterSubscribeRecord>> }
            .doOnSuccess { resource: ComponentResource<List<ChapterSubscribeRecord>> ->
                subject.onNext(
                    resource
                )
            }
            .subscribe())
    }
}
