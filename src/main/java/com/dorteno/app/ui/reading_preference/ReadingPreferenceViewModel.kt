package com.dorteno.app.ui.reading_preference

import androidx.lifecycle.ViewModel

import util.FunctionInvoker

import com.elritix.data.preference.PreferenceDataRepository

import group.deny.goodbook.injection.AppComponents

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import mc.ReadingPreferenceEntry

import app.result.ComponentResource
import app.result.LoadingState3

class ReadingPreferenceViewModel(private val repo: PreferenceDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val userInfo = AppComponents.createRankRepository()

    val prefersSubject: PublishSubject<ComponentResource<List<ReadingPreferenceEntry>>> =
        FunctionInvoker.createSubject("create(...)")

    /**
     * Preferences are requested as soon as the view model is created. The click listener calls the
     * same method again to reload.
     */
    init {
        getUserReadingPreferences()
    }

    fun getUserReadingPreferences() {
        // Every call emits LOADING first. SUCCESS then carries the list, and ERROR carries null.
        prefersSubject.onNext(ComponentResource(LoadingState3.LOADING, null))
        // The user id is read at call time, so a reload uses the current user.
        val readingPrefers = repo.getUserReadingPrefers(userInfo.getUserId())
            .doOnSuccess { prefersSubject.onNext(ComponentResource(LoadingState3.SUCCESS, it)) }
            .doOnError { prefersSubject.onNext(ComponentResource(LoadingState3.ERROR, null)) }
            .subscribe()
        // Each call adds another subscription to the same composite.
        disposables.add(readingPrefers)
    }
}
