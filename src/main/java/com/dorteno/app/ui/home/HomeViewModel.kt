/*
 * Keeps home-screen state: when created, it loads home sections from the repository and pushes
 * Loading, then data or Error, resources into a subject the screen observes. Each subscription
 * goes into one composite, which is disposed when the model is cleared. The nested factory builds
 * the model with the injected repository and the type it was given.
 */
package com.dorteno.app.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.d_2
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppInjector
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import resource.Resource
import resource.ResourceState
import outline.ThrowableOutline
import app.model.Book
import sa.HomeSection
import repository.HomeRepository

class HomeViewModel(val repository: HomeRepository, val type: Int) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val userDataRepository: UserDataRepository =
        AppInjector.userDataRepository() as UserDataRepository
    val homeDataSubject = io.reactivex.subjects.a_2<Resource<List<HomeSection>>>()
    val recommendSubject = PublishSubject.create<Resource<List<Book>>>()

    init {
        AtomicReference(PublishSubject.f)
        // The first load runs without refresh as soon as the model exists, so observers of the
        // subject see Loading first.
        requestHomeData(false)
    }

    fun requestHomeData(refresh: Boolean) {
        homeDataSubject.onNext(Resource(ResourceState.Loading))
        disposables.add(
            repository.getHomeData(null, refresh, type)
                .map { Resource(it) }
                .onErrorReturn {
                    // A failure becomes an Error resource instead of ending the chain, so the
                    // subject still receives it through onNext.
                    val code = ThrowableOutline.errorCode(it, "it", it)
                    val desc = d_2.g(it, "desc")
                    Resource(ResourceState.Error(code, desc))
                }
                .doOnNext { homeDataSubject.onNext(it) }
                .doOnComplete(HomeViewModelAction(this, 0))
                .subscribe()
        )
    }

    public override fun onCleared() {
        // Disposing stops any home request still running, so it cannot emit after the model is
        // cleared.
        disposables.dispose()
    }

    class HomeViewModelFactory(val type: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(AppInjector.homeRepository(), type) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
