/*
 * Shows one book's chapter catalog with its header, pull-to-refresh, download entry and
 * per-chapter unlocked and cached markers. onAttach reads the book id, and the view model is built
 * from it lazily. onViewCreated wires the list and status layout, then subscribes to four
 * view-model subjects: catalog, subscription ids, book and cached ids. Each subject is observed on
 * the main thread and writes into the adapter or header. onResume asks the repository for
 * subscription ids and pushes them into subscriptionIdsSubject, which the observer set up in
 * onViewCreated applies to the adapter.
 */
package com.dorteno.app.ui.bookdetail.index

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.BookIndexBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorteno.app.ui.download.Function1Consumer
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.download.ChapterDownloadActivity
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import app.model.Book
import app.model.ChapterItem
import org.json.JSONException
import org.json.JSONObject
import app.state.StatusLayoutController

class BookIndexFragment : BaseFragment<BookIndexBinding>(), ScreenAutoTracker {

    /**
     * Stays empty until onAttach finds a "book_id" argument. It is parsed with toInt for the view
     * model and the download screen, so it must be numeric whenever those run.
     */
    var bookId: String = ""
    private var book: Book? = null

    /**
     * Lazy because requireContext only works once the fragment is attached. The list starts empty
     * and is filled by the catalog observer.
     */
    val mAdapter by lazy {
        CatalogAdapter(requireContext(), ArrayList<ChapterItem>())
    }
    private lateinit var mStateHelper: StatusLayoutController
    /**
     * The factory reads bookId on first access of mViewModel, not at construction. Every access is
     * therefore kept behind a non-empty bookId check or a user action.
     */
    val mViewModel by viewModels<CatalogViewModel> {
        ViewModelFactory(bookId.toInt(), 1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing bundle or key leaves bookId empty, which skips the loading in onResume and
            // the observers in onViewCreated.
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        if (bookId.isNotEmpty()) {
            // Runs on every resume, so each return to this screen fetches subscription ids again
            // and re-emits them. The adapter then gains any newly unlocked chapters.
            mViewModel.apply {
                // Fetch the subscribed chapters of this book and publish them once loaded
                val disposable = bookRepository.getSubscriptionIds(this.bookId)
                    .doOnSuccess(Function1Consumer(12) { subscriptionIdsSubject.onNext(it) })
                    .subscribe()
                disposables.add(disposable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.indexListRefresh.setScollUpChild(binding!!.indexListList)
        binding!!.indexListList.adapter = mAdapter
        // The controller is bound to the view lifecycle, not the fragment's. The empty and error
        // states are configured up front; the error state's retry goes to a click listener.
        mStateHelper = StatusLayoutController(binding!!.indexListState).apply {
            bindLifecycle(viewLifecycleOwner)
        }.also { helper ->
            helper.showEmptyWithImage(
                iconResId = R.drawable.img_list_empty_state,
                desc = getString(R.string.there_is_nothing),
            )
            helper.showErrorWithRetry(
                desc = getString(R.string.something_went_wrong),
                retryListener = BookIndexClickListener(this, 1),
            )
        }

        binding!!.indexLeftBack.setOnClickListener(BookIndexClickListener(this, 2))

        // Each pull-down calls loadBook(true). The spinner is only turned off when the catalog
        // subject next emits.
        binding!!.indexListRefresh.refreshes()
            .doOnNext(Function1Consumer(7) { mViewModel.loadBook(true) })
            .subscribe()
            .also { addDisposable(it) }

        binding!!.downloadBook.setOnClickListener(BookIndexClickListener(this, 0))

        binding!!.indexListList.setOnItemClickListener(
            CatalogItemClickListener(this),
        )

        // With no id, none of the view-model subjects is observed, so the list and header stay
        // empty.
        if (bookId.isEmpty()) return

        // The first catalog emission swaps the status layout for the content and stops the refresh
        // spinner. Each emission replaces the whole chapter list rather than merging it.
        mViewModel
            .catalogSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Function1Consumer(0) { mStateHelper.showContent() })
            .doOnNext(Function1Consumer(1) { binding!!.indexListRefresh.isRefreshing = false })
            .subscribe(
                Function1Consumer(2) { books ->
                    mAdapter.chapters.clear()
                    mAdapter.chapters.addAll(books)
                    mAdapter.notifyDataSetChanged()
                },
            )
            .also { addDisposable(it) }

        mViewModel.subscriptionIdsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Function1Consumer(3) { subscription ->
                    mAdapter.unlockedChapterIds.addAll(subscription.ids.toList())
                    // Unlocked ids are only added here, never cleared, so ids from earlier
                    // emissions stay unlocked. wholeBook is overwritten each time.
                    mAdapter.allUnlocked = subscription.wholeBook
                    mAdapter.notifyDataSetChanged()
                },
            )
            .subscribe()
            .also { addDisposable(it) }

        // The first step stores the book so the second step and onActivityResult can read it. A
        // null cover falls back to an empty string, with the drawables shown while loading or on
        // error.
        mViewModel.bookSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Function1Consumer(4) { book = it },
            )
            .doOnNext(
                Function1Consumer(5) {
                    with(binding!!) {
                        indexBookTitle.text = book?.title
                        // The category is trimmed before display.
                        bookDetailCategory.text = book?.category?.trim()
                        Glide.with(indexBookImage)
                            .load(book?.cover?.vert.orEmpty())
                            .error(R.drawable.default_cover)
                            .placeholder(R.drawable.place_holder_cover)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(indexBookImage)
                    }
                },
            )
            .subscribe()
            .also { addDisposable(it) }

        // Cached ids are cleared and replaced on every emission, unlike unlocked ids, which only
        // accumulate.
        mViewModel.cachedIdsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Function1Consumer(6) { ids ->
                    mAdapter.cachedChapterIds.clear()
                    mAdapter.cachedChapterIds.addAll(ids)
                    mAdapter.notifyDataSetChanged()
                },
            )
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 is the request code of the download confirmation
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                // The title is null if the book subject has not emitted yet. bookId is parsed
                // here, so it must still be numeric.
                ChapterDownloadActivity.start(requireContext(), book?.title, bookId.toInt())
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BookIndexBinding {
        return BookIndexBinding.bind(inflater.inflate(R.layout.book_index_list_frag, parent, false))
    }

    /**
     * Screen name reported to the Sensors Data auto tracker, matching the "$title" property below.
     */
    override fun getScreenUrl(): String {
        return "catalog"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "catalog")
    }
}
