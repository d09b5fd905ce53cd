package com.dorteno.app.ui.ranking

import androidx.lifecycle.ViewModel
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.a_2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f
import app.model.RankingBook
import app.result.ComponentError
import app.result.ComponentResource
import result.LoadingState1
import app.result.LoadingState2
import app.result.SuccessState

class RankingNewViewModel(
    private val repository: RankDataRepository
) : ViewModel() {

    private val disposables = a_2()

    /**
     * Loading state of the ranking tab list.
     */
    val tabStateSubject: c_2<ComponentResource<List<RankingTab>>> =
        c_2.create()

    /**
     * Loading state of the ranking book list.
     */
    val rankingSubject: f<ComponentResource<List<RankingBook>>> =
        f.create()

    /**
     * Stays null until requestRankingTabList runs.
     */
    private var sectionId: Int? = null

    var page = 1

    /**
     * RequestRankingListSubscribe1 appends every page here, so it holds all pages loaded so far.
     */
    val loadedRankings = ArrayList<RankingBook>()

    override fun onCleared() {
        disposables.e()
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
                LoadingState1,
                null
            )
        )
        val disposable = repository
            .listRankingTabWithCache(sectionId)
            .map {
                // An empty tab list is reported as LoadingState2, not as a success with no items.
                if (it.rankingTypeList.isEmpty()) {
                    ComponentResource<List<RankingTab>>(LoadingState2, null)
                } else {
                    ComponentResource(SuccessState, it.rankingTypeList)
                }
            }
            .onErrorReturn {
                ComponentResource(
                    ComponentError(
                        error = it.error,
                        desc = it.desc
                    ), null
                )
            }
            .doOnNext {
                tabStateSubject.onNext(it)
            }
            .subscribe()
        // Held so onCleared disposes it.
        disposables.b(disposable)
    }
}
