/*
 * Shows a book's gift wall as a paged, pull-to-refreshable list and opens a gift-sending dialog.
 * onAttach must run first: it copies the "book_id" argument into bookId, which the lazily built
 * view model and the send button both convert to Int. onViewCreated wires the list, load-more,
 * status layout and toolbar, then subscribes to the view model's list and page-state subjects. The
 * shared isFirstLoad flag decides whether the next list emission replaces the rows or is appended
 * to them, and every reload path sets it back to true.
 */
package com.dorteno.app.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GiftListBinding2
import com.dorteno.app.BaseFragment
import com.dorteno.app.startAfterLogin
import com.jakewharton.rxbinding2.view.RxView
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.gift.GiftActionListener
import com.dorteno.app.ui.gift.GiftsPackVoteFragmentDialog
import com.dorteno.app.ui.payment.log.PageState
import dmw.comicworld.app.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class GiftWallFragment : BaseFragment<GiftListBinding2>(), GiftActionListener {


    private lateinit var mStateHelper: StatusLayoutController
    /**
     * When true, the next list emission replaces all rows and scrolls to the top; the list
     * subscriber clears it after handling that emission.
     */
    private var isFirstLoad = true
    /**
     * Stays empty until onAttach reads the argument.
     */
    private var bookId: String = ""

    /**
     * viewModels is lazy, so this factory runs on first access, after onAttach has filled bookId.
     */
    val viewModel by viewModels<GiftWallViewModel> {
        ViewModelFactory(bookId.toInt(), 7)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GiftListBinding2 {
        return GiftListBinding2.bind(inflater.inflate(R.layout.bookreward_frag, container, false))
    }

    /**
     * Reloads from offset 0 and marks the coming result as a replacement rather than an extra
     * page.
     */
    override fun onPageSelected(position: Int) {
        com.bumptech.glide.c_2.z(binding.giftSuccessFrame, binding.giftSuccessImage, position, this)
        viewModel.requestBookRewardList(0)
        isFirstLoad = true
    }

    override fun onGiftSent(msg: String?) {
        com.bumptech.glide.c_2.z(binding.giftSuccessFrame, binding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num, this)
    }

    override fun onGiftFailed(url: String) {
        com.bumptech.glide.c_2.A(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument leaves bookId as an empty string.
        arguments?.let { bundle -> bookId = bundle.getString("book_id") ?: "" }
    }

    private val adapter: GiftWallAdapter by lazy {
        GiftWallAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter belongs to the fragment instance, not to the view, so rows from an earlier
        // view would otherwise still be shown after the view is recreated.
        adapter.data.clear()
        binding.giftListRefresh.setScollUpChild(binding.giftListRv)
        binding.giftListRv.adapter = adapter
        binding.giftListRv.layoutManager = LinearLayoutManager(context)
        // The offset is the number of rows already loaded: with 15 rows shown, the next request
        // starts at 15.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.requestBookRewardList(adapter.data.size) }
        mStateHelper = StatusLayoutController(binding.giftListState).apply {
            bindLifecycle(viewLifecycleOwner)
            // Only sets up the empty and error layouts here; the state subscriber below decides
            // which one is shown, and the error retry reloads from offset 0.
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.requestBookRewardList(0)
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.toolbar.title = getString(R.string.gift_wall)

        //送礼物
        disposables.add(
            RxView.clicks(binding.sendGift).subscribe {
                // Hands the dialog-opening step to startAfterLogin. The dialog gets the book id as
                // an Int, and the fragment is registered as its success listener.
                startAfterLogin(
                    source = "gift_wall",
                    action = {
                        val giftBookId = bookId.toInt()
                        val dialog = GiftsPackVoteFragmentDialog()
                        val args = Bundle()
                        args.putInt("book_id", giftBookId)
                        args.putBoolean("book_gift", false)
                        args.putString("source_page", "gift_wall")
                        args.putInt("page_position", 0)
                        dialog.arguments = args
                        dialog.setOnSendGiftSuccessListener(this)
                        dialog.show(childFragmentManager, null)
                    }
                )
            }
        )

        //刷新
        addDisposable(
            // Emits each time the user pulls to refresh
            binding.giftListRefresh.refreshes()
                .doOnNext {
                    // A pull-to-refresh reloads from offset 0 and marks the result as a
                    // replacement.
                    viewModel.requestBookRewardList(0)
                    isFirstLoad = true
                }
                .subscribe()
        )


        // Results are observed on the main thread because the handler changes the adapter and
        // views.
        addDisposable(
            viewModel.bookRewardListSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dataList ->
                    if (!isFirstLoad){
                        // A later page is appended after the existing rows.
                        adapter.addData(dataList)
                    }else{
                        // A first load or reload replaces every row.
                        adapter.setList(dataList)
                    }
                    if (isFirstLoad){
                        binding.giftListRv.scrollToPosition(0)
                        isFirstLoad = false
                    }
                    // A page with fewer than 15 rows is treated as the last one: 9 rows ends
                    // load-more, while exactly 15 allows another request.
                    if (dataList.size < 15) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    // The refresh spinner stops after every list emission.
                    binding.giftListRefresh.isRefreshing = false
                }
        )

        addDisposable(
            viewModel.pageStateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mStatus ->
                    if (mStatus != null) {
                        // Any non-null state first stops the load-more spinner.
                        adapter.loadMoreModule.loadMoreComplete()
                        when (mStatus) {
                            PageState.LOADING -> {
                                // The content layout is shown for LOADING only while the list has
                                // no rows.
                                if (adapter.data.isEmpty()) {
                                    mStateHelper.showContent()
                                }
                            }
                            PageState.COMPLETE -> {
                                mStateHelper.showContent()
                            }
                            PageState.EMPTY -> {
                                // EMPTY with rows already shown means paging has run out, so the
                                // list is not swapped for the empty layout.
                                if (adapter.itemCount == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    adapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                            // ERROR shows the error layout even when rows are already loaded.
                            PageState.ERROR -> mStateHelper.showError()
                            else -> {}
                        }
                    }
                }
        )
    }

}
