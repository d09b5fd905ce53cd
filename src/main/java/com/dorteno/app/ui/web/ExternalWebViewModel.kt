package com.dorteno.app.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The web screen's state shared by its activity: the page title the WebView reports, and the
 * title and extra items of the page's menu dialog. The menu shows the latest page title.
 */
class ExternalWebViewModel : ViewModel() {

    val pageTitle: BehaviorSubject<String> = BehaviorSubject.create()

    val menuTitle = MutableLiveData<String>()

    /** Extra menu entries; each Bundle holds "icon", "title" and "action" strings. */
    val menuItems = MutableLiveData<List<Bundle>>(emptyList())

    private val titleDisposable: Disposable = pageTitle.subscribe { menuTitle.postValue(it) }

    override fun onCleared() {
        titleDisposable.dispose()
    }
}
