/*
 * Subscribes to the repository's ad config flow as soon as the ViewModel is built and publishes
 * each list, cut to the given positions, on configSubject; the subscription ends in onCleared.
 */
package com.dorteno.app.ads

import androidx.lifecycle.ViewModel
import com.elritix.data.AdsDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import app.model.AdRewardEvent
import vc.AdConfig

class AdsDelegateViewModel(
    val positions: ArrayList<*>,
    val adRepository: AdsDataRepository,
) : ViewModel() {

    val configSubject = PublishSubject.create<Any>()
    val adSubject = PublishSubject.create<AdRewardEvent>()

    val mDisposable by lazy { CompositeDisposable() }


    init {
        // An empty positions list passes every config; with positions [3, 7], a config at position
        // 5 is dropped.
        val disposable = adRepository.allConfigFlow
            .flatMap { configs -> Flowable.just(configs) }
            .map { configs ->
                @Suppress("UNCHECKED_CAST")
                (configs as List<AdConfig>).filter { ad -> positions.isEmpty() || ad.position in positions }
            }
            .doOnNext { configSubject.onNext(it) }
            .subscribe()
        mDisposable.add(disposable)
    }

    override fun onCleared() {
        mDisposable.dispose()
    }
}
