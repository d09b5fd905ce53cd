package com.norleren.comic.feature.component.sensitive

import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.data.ReaderDataSource
import com.norleren.comic.domain.model.Book
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** Where the sensitive settings are kept. */
class SensitiveModel(@JvmField val repository: ReaderDataSource)

/** The list of books the screen shows; the latest list is handed to each new observer. */
class SensitiveView {
    private val books = BehaviorSubject.create<List<Book>>()

    fun showSensitiveList(list: List<Book>) = books.onNext(list)

    fun observeBooks(): Observable<List<Book>> = books.hide()
}

/** The sensitive-content settings screen: the books whose sensitive chapters are shown. */
class SensitiveComponent(@JvmField val model: SensitiveModel, @JvmField val view: SensitiveView) {
    @JvmField val disposables = CompositeDisposable()
}

object SensitiveComponentFactory {
    @JvmStatic
    fun create(component: AppComponent) = SensitiveComponent(SensitiveModel(component.readerDataSource()), SensitiveView())
}
