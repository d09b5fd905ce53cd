/*
 * Feeds the search hint screen through three subjects that are wired once at construction: the
 * five newest history keywords, the hot words and the hot books. The history query is a Room
 * flowable on search_keyword_history, so it emits again after each change, including the deletes
 * that removeHistory and removeAllHistory run on io threads. PublishSubject does not replay, so an
 * observer sees only what is emitted after it subscribes. All subscriptions share one
 * CompositeDisposable, which onCleared clears.
 */
package com.dorteno.app.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.adapter.MultiAdapter
import app.domain.model.RecommendSection
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.search.database.AppDataBase
import com.dorteno.app.ui.download.manage.DownloadManageAction
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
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
        // Each cast throws ClassCastException if the repository's source is not built on these
        // types.
        val dao = (((mRepository.source.platform as MultiAdapter).delegate as MultiCallback).database as AppDataBase)
            .searchDao()
        // The five most recent keywords, newest first.
        val query = RoomSQLiteQuery.acquire(
            "select keyword from `search_keyword_history` order by id desc limit ?",
            1
        )
        // Binds the single ? argument; the query was acquired with one argument slot.
        query.bindLong(1, 5)
        val callable = Callable {
            val cursor = dao.database.query(query)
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
        var disposable = RxRoom.createFlowable(dao.database, arrayOf("search_keyword_history"), callable)
            .toObservable()
            .subscribe({
                // An error prints its stack trace and ends this stream. The subject gets no error,
                // and history stops updating.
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
                // The hot books answer carries no list id or title.
                recommendSubject.onNext(
                    RecommendSection(
                        0,
                        "",
                        it.data
                    )
                )
            }, Throwable::printStackTrace, Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }

    /** The search store's repository, for the history actions. */
    val repository: SearchDataRepository
        get() = mRepository

    /** Deletes [keyword] from the search history, off the main thread. */
    fun removeHistory(keyword: String) {
        // The delete's completion is ignored and any error is only printed. The history query
        // emits the new list by itself.
        disposables.add(
            Completable.fromAction(DownloadManageAction(4, this, keyword))
                .subscribeOn(Schedulers.io())
                .subscribe({}, Throwable::printStackTrace)
        )
    }

    /** Deletes the whole search history, off the main thread. */
    fun removeAllHistory() {
        val dao = (((mRepository.source.platform as MultiAdapter).delegate as MultiCallback).database as AppDataBase)
            .searchDao()
        disposables.add(
            Completable.fromAction {
                // The statement is borrowed from the dao's shared holder and handed back after the
                // transaction, so it can be reused.
                val statement = dao.keywordStatement.acquire()
                dao.database.runInTransaction { statement.executeUpdateDelete() }
                dao.keywordStatement.release(statement)
            }
                .subscribeOn(Schedulers.io())
                .subscribe({}, Throwable::printStackTrace)
        )
    }

    override fun onCleared() {
        // Disposes every init subscription and any pending delete. The subjects are not completed.
        disposables.clear()
    }
}
