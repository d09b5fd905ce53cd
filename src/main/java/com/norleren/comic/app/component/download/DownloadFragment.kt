/*
 * Lists one book's download chapters and lets a row's button pause or resume its chapter.
 * onCreateView reads book_id into a field before onViewCreated subscribes to the repository's
 * chapter stream, and each emission replaces the adapter's data with a mutable copy. The click
 * handler only asks the repository to change state and never touches the row itself, so any change
 * on screen comes from the next emission.
 */
package com.norleren.comic.app.component.download

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norleren.comic.app.di.component.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The downloads of the book book_id, as they go; a row's button pauses a chapter on its way or
 * starts a paused one again.
 */
class DownloadFragment : Fragment() {
    private val adapter = DownloadChapterAdapter()
    private val disposables = CompositeDisposable()
    private var bookId = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bookId = arguments!!.getInt("book_id")
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position -> onOperatorClick(position) }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(AppComponent.downloadRepository().chapters(bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { adapter.setNewData(it.toMutableList()) })
    }

    private fun onOperatorClick(position: Int) {
        // Rows whose chapter has no id are ignored.
        val chapterId = adapter.data[position].id ?: return
        // A paused chapter is resumed, and a queued or downloading one is paused; a row in any
        // other state does nothing.
        when {
            adapter.isPaused(position) -> AppComponent.downloadRepository().resume(bookId, chapterId)
            adapter.isQueuedOrDownloading(position) -> AppComponent.downloadRepository().pause(bookId, chapterId)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
