package com.dorteno.app.ui.payment.premium

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.home.HomeDispatchFunction
import com.dorteno.app.ui.library.dialog.CallbackConsumer
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2
import io.reactivex.subjects.BehaviorSubject

/**
 * Loads page 0 of the premium log as soon as the view model is created.
 */
class PremiumViewModel(
    userRepository: UserDataRepository,
    private val repository: AccountDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    val premiumList = BehaviorSubject.create<Any>()

    init {
        disposables.e()
        requestPremiumList(0)
    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * page is passed straight to listPremiumLog. The subscription is added to disposables, which
     * onCleared also handles.
     */
    fun requestPremiumList(page: Int) {
        val mapped = e_2(repository.listPremiumLog(page), CallbackConsumer(7, PremiumRequestSubscribe), 2)
        val fallback = h_2(mapped, HomeDispatchFunction(21), null)
        disposables.b(
            d_2(fallback, CallbackConsumer(8, PremiumRequestErrorHandler(this)), 1).e()
        )
    }
}
