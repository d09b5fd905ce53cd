package com.norleren.comic.app.component.bookrecommend.bookstore

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.bookrecommend.boutique.BoutiqueAdapter
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.domain.model.BoutiqueBook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The store tab: the boutique list of the server's first page.
 */
class StoreFragment : Fragment(), MainActivity.Refreshable {

    private val adapter = BoutiqueAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun refresh() {
        disposables.add(AppComponent.apiService().getBoutiqueList(1)
                .map { model ->
                    model.choiceness.map { c ->
                        val entity = BoutiqueAdapter.BoutiqueBookEntity()
                        entity.book = BoutiqueBook(c.id, c.bookName, c.cover, c.lastChapter, c.readNum, c.bookLabel)
                        entity as MultiItemEntity
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { it.printStackTrace() }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
