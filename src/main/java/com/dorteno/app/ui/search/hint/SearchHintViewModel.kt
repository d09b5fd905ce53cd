package com.dorteno.app.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.data.LocalDataSource
import app.domain.model.RecommendSection
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.search.database.AppDataBase
import group.deny.platform_google.MultiCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable

class SearchHintViewModel(
    private val mRepository: SearchDataRepository,
    mRecommendRepository: RecommendDataRepository,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val historySubject: PublishSubject<List<String>> = PublishSubject.create()

    val hotSubject: PublishSubject<List<String>> = PublishSubject.create()

    val recommendSubject: PublishSubject<RecommendSection> = PublishSubject.create()

    init {
        // The cast chain assumes these concrete types. Any other local source throws
        // ClassCastException when the model is built.
        val dao = (((mRepository.source.local as LocalDataSource).callback as MultiCallback).database as AppDataBase)
            .searchKeywordDao()
        // The five most recent keywords, newest first.
        val query = RoomSQLiteQuery.acquire(
            "select keyword from `search_keyword_history` order by id desc limit ?",
            1
        )
        // This fills the single LIMIT placeholder, so at most five keywords come back.
        query.bindLong(1, 5)
        val callable = Callable {
            val cursor = dao.db.query(query)
            try {
                val keywords = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) {
                    keywords.add(cursor.getString(0))
                }
                keywords
            } finally {
                cursor.close()
            }
        }
        // Room re-runs the query whenever search_keyword_history changes, so new searches appear
        // without re-subscribing.
        var disposable = RxRoom.createFlowable(dao.db, arrayOf("search_keyword_history"), callable)
            .toObservable()
            .subscribe({
                // PublishSubject keeps no value, so observers that subscribe after this emission
                // miss it.
                historySubject.onNext(it)
            }, Throwable::printStackTrace, Functions.EMPTY_ACTION)
        disposables.add(disposable)
        disposable = mRepository.searchHotWords()
            .subscribe({
                hotSubject.onNext(it)
            }, Throwable::printStackTrace, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        disposables.add(disposable)
        disposable = mRepository.searchHotBook()
            .toObservable()
            .subscribe({
                recommendSubject.onNext(
                    RecommendSection(
                        it.id,
                        it.title,
                        it.books
                    )
                )
            }, Throwable::printStackTrace, Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    override fun onCleared() {
        // This disposes all three streams, so Room and repository results stop reaching the
        // subjects.
        disposables.clear()
    }
}
