package com.norleren.comic.app.component.bookdetail.description

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity

/**
 * The description tab of the book detail: BookDetailActivity fills mAdapter with the description,
 * the recommended books and the copyright row; a recommended book opens its own detail.
 */
class DetailDescriptionFragment : Fragment() {
    @JvmField val mAdapter = DescriptionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = mAdapter
        list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mAdapter.data[position]
                if (item is DescriptionAdapter.BookEntity) {
                    BookDetailActivity.start(view.context, item.book.id)
                }
            }
        })
        return list
    }
}
