package com.norleren.comic.presentation.viewmodel.search

import com.norleren.comic.domain.model.Book
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** The search hints: keywords searched before, hot keywords and recommended books, latest kept. */
class HintViewModel(@JvmField val searchUseCase: SearchUseCase) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val history: BehaviorSubject<List<String>> = BehaviorSubject.create()
    @JvmField val hot: BehaviorSubject<List<String>> = BehaviorSubject.create()
    @JvmField val recommend: BehaviorSubject<List<Book>> = BehaviorSubject.create()
}
