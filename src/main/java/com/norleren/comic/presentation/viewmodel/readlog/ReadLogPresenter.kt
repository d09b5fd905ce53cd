package com.norleren.comic.presentation.viewmodel.readlog

import com.norleren.comic.data.BookRepository
import com.norleren.comic.domain.model.BookAndExt
import com.norleren.comic.presentation.common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.ReplaySubject

/** The read log: the books read, handed to readLogs (kept for a screen that subscribes later). */
class ReadLogPresenter(@JvmField val repository: BookRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val readLogs: ReplaySubject<Resource<List<BookAndExt>>> = ReplaySubject.create()
}

object ReadLogModule {
    @JvmStatic
    fun create(repository: BookRepository) = ReadLogPresenter(repository)
}

/** The books read go to readLogs. */
class `ReadLogPresenter$OnNext`(private val presenter: ReadLogPresenter) : Consumer<List<BookAndExt>> {
    override fun accept(logs: List<BookAndExt>) = presenter.readLogs.onNext(Resource.success(logs))
}

/** Once the log is read, readLogs completes. */
class `ReadLogPresenter$OnFinally`(private val presenter: ReadLogPresenter) : Consumer<List<BookAndExt>> {
    override fun accept(logs: List<BookAndExt>) = presenter.readLogs.onComplete()
}
