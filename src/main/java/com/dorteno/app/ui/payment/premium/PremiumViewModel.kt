/*
 * Loads pages of a premium log from the account repository and publishes each page, or its mapped
 * error, on subject. Page 0 is requested on construction, and subscriptions live in disposables
 * until clearing.
 */
package com.dorteno.app.ui.payment.premium

import androidx.lifecycle.ViewModel
import app.mapper.toPremium
import app.result.ComponentError
import app.result.ComponentResource
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import util.FunctionInvoker

class PremiumViewModel(
    userRepository: UserDataRepository,
    private val repository: AccountDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    /** Each page of the log (an empty one as EmptyState), or the error of a failed request. */
    val subject = BehaviorSubject.create<ComponentResource<Any>>()

    init {
        disposables.clear()
        requestPremiumList(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestPremiumList(page: Int) {
        // onErrorReturn turns a failure into a resource with an error and null data, so subject
        // never receives onError and stays usable for later pages.
        disposables.add(
            repository.listPremiumLog(page)
                .map { models -> ToPremiumResult(models.map { it.toPremium() }) }
                .onErrorReturn { ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null) }
                .doOnSuccess { subject.onNext(it) }
                .subscribe()
        )
    }
}
