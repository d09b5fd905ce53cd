package com.dorteno.app.ui.reading_preference

import androidx.lifecycle.ViewModel

import util.FunctionInvoker

import com.elritix.data.preference.PreferenceDataRepository

import group.deny.goodbook.injection.AppComponents

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import mc.ReadingPreferenceEntry

import app.result.ComponentResource
import app.result.ComponentError
import app.result.LoadingState3
import app.result.SuccessState
import errors.errorCode
import errors.errorMessage

class ReadingPreferenceViewModel(private val repo: PreferenceDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val userInfo = AppComponents.createUserRepository()

    // Replays the latest result, so a fragment made again after a rotation still gets the list.
    val prefersSubject: BehaviorSubject<ComponentResource<List<ReadingPreferenceEntry>>> =
        BehaviorSubject.create()

    /**
     * Preferences are requested as soon as the view model is created. The click listener calls the
     * same method again to reload.
     */
    init {
        getUserReadingPreferences()
    }

    fun getUserReadingPreferences() {
        // Every call emits loading first. Success then carries the list, and an error carries null.
        prefersSubject.onNext(ComponentResource(LoadingState3, null))
        // The user id is read at call time, so a reload uses the current user.
        val readingPrefers = repo.getReadingPreferenceList(userInfo.getUserId())
            .doOnSuccess { prefersSubject.onNext(ComponentResource(SuccessState, it)) }
            .doOnError { prefersSubject.onNext(ComponentResource(ComponentError(it.errorCode(it), it.errorMessage("desc")), null)) }
            .subscribe()
        // Each call adds another subscription to the same composite.
        disposables.add(readingPrefers)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
