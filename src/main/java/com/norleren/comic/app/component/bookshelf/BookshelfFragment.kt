package com.norleren.comic.app.component.bookshelf

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.bookshelf.shelf.ShelfAdapter
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.data.toBook
import com.norleren.comic.domain.model.BookAndExt
import com.norleren.comic.remote.model.BookshelfSyncModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The bookshelf tab: the signed-in user's shelf as the server keeps it, in the shelf grid.
 */
class BookshelfFragment : Fragment(), MainActivity.Refreshable {

    private val adapter = ShelfAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun refresh() {
        if (!AppComponent.accountRepository().isLoggedIn()) {
            return
        }
        // Nothing to add or delete: the answer is the shelf as it stands.
        disposables.add(AppComponent.apiService().syncBookshelf(BookshelfSyncModel(IntArray(0), IntArray(0)))
                .map { books -> books.map { BookAndExt(it.toBook(), favorite = true) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { it.printStackTrace() }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
