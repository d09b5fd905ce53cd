/*
 * Shows one page of comments on a book, and lets the user post a comment or like one. The book is
 * read from the arguments in onCreateView and kept in a field that load, send and like all use, so
 * they can run only after the view exists. Every request runs on the io scheduler and answers on
 * the main thread. Each request is held in one CompositeDisposable, which onDestroyView clears so
 * no answer reaches a destroyed view. A successful post empties the input and reloads the list,
 * while a like updates only its own row.
 */
package com.norleren.comic.app.component.comment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.DialogUtils
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.data.toComment
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.Book
import com.norleren.comic.remote.model.PostCommentModel
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The comments on the book of the "book" argument, and a box to send one (signed-in users); a
 * comment's like button likes it.
 */
class CommentFragment : Fragment() {
    private val adapter = CommentListAdapter()
    private val disposables = CompositeDisposable()
    private lateinit var book: Book
    private lateinit var input: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // This throws when the fragment was made without arguments, and the "book" entry must hold
        // a serializable Book.
        book = arguments!!.getSerializable("book") as Book
        val title = TextView(context).apply { text = book.name }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Every item-child click the adapter reports is treated as a like of the comment at that
        // position.
        adapter.setOnItemChildClickListener { _, _, position -> like(position) }
        input = EditText(context).apply {
            id = R.id.comment_input
            setHint(R.string.comment_hint)
        }
        val send = Button(context).apply {
            id = R.id.comment_send
            setText(R.string.comment_send)
            setOnClickListener { send(input.text.toString().trim()) }
        }
        val bar = LinearLayout(context).apply {
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    private fun load() {
        // Requests one page of PAGE_SIZE comments and replaces the adapter's whole list with the
        // answer; no further pages are requested here.
        disposables.add(AppComponent.apiService().getBookComments(book.id, 0, PAGE_SIZE, 0)
                .map { list -> list.map { it.toComment() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    private fun send(content: String) {
        // The text is trimmed before it gets here, so input of only spaces also stops at this
        // check, before the login check is reached.
        if (content.isEmpty()) {
            ToastUtils.show(context, getString(R.string.comment_empty_hint))
            return
        }
        if (!AppComponent.accountRepository().isLoggedIn()) {
            DialogUtils.showLoginDialog(requireContext())
            return
        }
        disposables.add(AppComponent.apiService().sendComment(PostCommentModel(book.id, 0, 0, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    input.setText("")
                    ToastUtils.show(context, getString(R.string.comment_sent))
                    // The list is fetched again so the new comment appears as the server returns
                    // it.
                    load()
                }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    private fun like(position: Int) {
        // The comment is taken before the request. On success its row is replaced by a copy with
        // liked set and the count raised by one (7 becomes 8), without asking the server again.
        val comment = adapter.data[position]
        disposables.add(AppComponent.apiService().voteToComment(comment.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setData(position, comment.copy(liked = true, likeCount = comment.likeCount + 1)) },
                        { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, so requests can be added again if
        // the fragment makes a new view.
        disposables.clear()
        super.onDestroyView()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
