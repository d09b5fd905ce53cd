package com.norleren.comic.presenter.setting.subscribe

import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.data.AutoSubscribeStore
import com.norleren.comic.data.ReaderDataSource
import com.norleren.comic.domain.model.Book
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * The books with auto purchase on, as the screen lists them: the rows shown stay while their
 * switches change; books switched on elsewhere are added on refresh.
 */
class SubscribeBookSource(private val store: AutoSubscribeStore) {
    private val books = BehaviorSubject.createDefault(store.books())

    fun getAll(): Observable<List<Book>> = books.hide()

    fun refresh() {
        books.onNext((books.value!! + store.books()).distinctBy { it.id })
    }
}

/** The auto purchase settings screen. */
class SubscribePresenter(@JvmField val dataSource: ReaderDataSource) {
    @JvmField val bookSource = SubscribeBookSource(dataSource.autoSubscribeStore)
    @JvmField val disposables = CompositeDisposable()
}

/** A change of the store refreshes the listed books. */
class SubscribePresenterObserver(private val presenter: SubscribePresenter) : Consumer<Int> {
    override fun accept(bookId: Int) = presenter.bookSource.refresh()
}

object SensitiveComponentFactory {
    @JvmStatic
    fun create(component: AppComponent) = SubscribePresenter(component.readerDataSource())
}
