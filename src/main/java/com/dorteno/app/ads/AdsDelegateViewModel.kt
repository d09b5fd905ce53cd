package com.dorteno.app.ads

import androidx.lifecycle.ViewModel
import com.elritix.data.AdsDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import pd.e_2
import java.util.ArrayList

class AdsDelegateViewModel(
    private val positions: ArrayList<*>,
    private val adRepository: AdsDataRepository,
) : ViewModel() {

    private val configSubject = c_2.create<Any>()
    private val adSubject = c_2.create<Any>()

    private val mDisposable by lazy { CompositeDisposable() }


    init {
        // Subscribes as soon as the model is built, so configs arrive without any explicit start
        // call.
        val disposable = adRepository.allConfigFlow
            .flatMap { configs -> e_2.just(configs) }
            .map { configs ->
                configs.filter { ad -> positions.isEmpty() || ad.position in positions }
            }
            .doOnNext { configSubject.onNext(it) }
            .subscribe()
        mDisposable.b(disposable)
    }

    override fun onCleared() {
        mDisposable.e()
    }
}
