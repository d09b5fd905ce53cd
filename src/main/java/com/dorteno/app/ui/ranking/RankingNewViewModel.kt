package com.dorteno.app.ui.ranking

import androidx.lifecycle.ViewModel
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.RankingBook
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState
import app.result.LoadingState2
import app.result.SuccessState
import util.FunctionInvoker

class RankingNewViewModel(
    private val repository: RankDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Loading state of the ranking tab list.
     */
    val tabStateSubject: BehaviorSubject<ComponentResource<List<RankingTab>>> =
        BehaviorSubject.create()

    /**
     * Loading state of the ranking book list.
     */
    val rankingSubject: PublishSubject<ComponentResource<List<RankingBook>>> =
        PublishSubject.create()

    /**
     * Stays null until requestRankingTabList runs.
     */
    private var sectionId: Int? = null

    var page = 1

    /**
     * RankingListResultMapper appends every page here, so it holds all pages loaded so far.
     */
    val loadedRankings = ArrayList<RankingBook>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestRankingTabList(section: String) {
        // A blank section falls back to the store version. Non-numeric text makes toInt throw.
        sectionId = if (section.isNotBlank()) {
            section.toInt()
        } else {
            AppComponents.getStoreVersion()
        }
        // Loading is emitted before the request so observers can show progress at once.
        tabStateSubject.onNext(
            ComponentResource(
                LoadingState,
                null
            )
        )
        val disposable = repository
            .listRankingTabWithCache(sectionId)
            .map {
                // An empty tab list is reported as LoadingState2, not as a success with no items.
                if (it.tabs.isEmpty()) {
                    ComponentResource<List<RankingTab>>(LoadingState2, null)
                } else {
                    ComponentResource(SuccessState, it.tabs)
                }
            }
            .onErrorReturn {
                ComponentResource(
                    ComponentError(
                        code = FunctionInvoker.errorCode(it, it),
                        message = FunctionInvoker.errorDesc(it, "desc")
                    ), null
                )
            }
            .doOnNext {
                tabStateSubject.onNext(it)
            }
            .subscribe()
        // Held so onCleared disposes it.
        disposables.add(disposable)
    }

    /**
     * Loads [page] of the books of rank [rankId] in the ranking type [rankTypeId], for the section
     * the tabs were loaded for. Page 1 starts the list again and shows loading first.
     */
    fun requestRankingList(rankTypeId: Int, rankId: Int, page: Int) {
        this.page = page
        if (page == 1) {
            loadedRankings.clear()
            rankingSubject.onNext(ComponentResource(LoadingState, null))
        }
        val disposable = repository
            .listRankingBook(rankId.toString(), rankTypeId, sectionId ?: AppComponents.getStoreVersion(), rankTypeId, page)
            .map(RankingListResultMapper(this))
            .onErrorReturn {
                ComponentResource(
                    ComponentError(
                        code = FunctionInvoker.errorCode(it, it),
                        message = FunctionInvoker.errorDesc(it, "desc")
                    ), null
                )
            }
            .subscribe(RankingListResultConsumer(this, PAGE_SIZE), Functions.ERROR_CONSUMER)
        disposables.add(disposable)
    }

    companion object {
        /** Books a full page holds; a shorter page is the last one. */
        const val PAGE_SIZE = 20
    }
}
