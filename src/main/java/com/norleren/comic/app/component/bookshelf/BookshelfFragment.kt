package com.norleren.comic.app.component.bookshelf

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.bookshelf.shelf.ShelfAdapter
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.app.component.readlog.ReadLogActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.data.toBook
import com.norleren.comic.domain.model.BookAndExt
import com.norleren.comic.remote.model.BookshelfSyncModel
import dmw.comicworld.app.R
import dmw.comicworld.app.view.ShelfDeleteDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The bookshelf tab: the signed-in user's shelf as the server keeps it, each comic with the chapter
 * read last, in the shelf grid (a comic opens in the reader, a long press offers to take it off the
 * shelf), and the entry to the reading history.
 */
class BookshelfFragment : Fragment(), MainActivity.Refreshable {

    private val adapter = ShelfAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val history = TextView(context).apply {
            id = R.id.bookshelf_history
            setText(R.string.read_log_toolbar_title)
            setOnClickListener { ReadLogActivity.start(context) }
        }
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = adapter
        // A comic on the shelf opens where it was left.
        list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entry = adapter.getItem(position) as BookAndExt
                ReaderActivity.start(context, entry.book.id, AppComponent.provideBookRepository().readChapterId(entry.book.id))
            }
        })
        // A long press offers to take the comic off the shelf.
        val longPress = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                val child = list.findChildViewUnder(e.x, e.y) ?: return
                val position = list.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) confirmDelete(adapter.getItem(position))
            }
        })
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                longPress.onTouchEvent(e)
                return false
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(history)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** Read again each time the tab shows, as after logging in, reading or adding a book. */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun refresh() = sync(IntArray(0))

    private fun confirmDelete(entry: BookAndExt) {
        val dialog = ShelfDeleteDialog.newInstance()
        dialog.showDialog(childFragmentManager, object : ShelfDeleteDialog.DeleteListener {
            override fun onCancel() = dialog.dismiss()

            override fun onConfirm() {
                dialog.dismiss()
                sync(intArrayOf(entry.book.id))
            }
        })
    }

    /** Takes the books deleted off the server's shelf; the answer is the shelf as it stands. */
    private fun sync(deleted: IntArray) {
        if (!AppComponent.accountRepository().isLoggedIn()) {
            return
        }
        disposables.add(AppComponent.apiService().syncBookshelf(BookshelfSyncModel(IntArray(0), deleted))
                .map { books -> books.map { BookAndExt(it.toBook(), favorite = true,
                        lastReadChapterTitle = AppComponent.provideBookRepository().readChapterTitle(it.id)) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { it.printStackTrace() }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
