/*
 * Shows a book's top-fans list in a swipe-refreshable RecyclerView, wrapped in a status layout
 * that switches between loading, empty, error and content views. The book id is read from the
 * arguments in onAttach and is then used by both the view-model factory and the send-gift dialog.
 * A refresh gesture or a gift-dialog page change calls requestBookRewardList. Results come back
 * only through bookRewardSubject, which onViewCreated subscribes to on the main thread. The
 * send-gift button opens the gift dialog with this fragment as its listener, so the dialog's
 * outcomes return through the GiftActionListener overrides.
 */
package com.dorteno.app.ui.bookdetail.topfans

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GiftListBinding2
import com.facebook.appevents.i_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.startAfterLogin
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.gift.GiftActionListener
import com.dorteno.app.ui.gift.GiftsPackVoteFragmentDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import errors.ErrorMessages
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController

class TopFansFragment : BaseFragment<GiftListBinding2>(), GiftActionListener, ScreenAutoTracker {

    override fun getScreenUrl(): String = "top_funs"

    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        put("\$title", "top_funs")
    }

    /**
     * Stays empty until onAttach reads it, and both the factory and sendGiftCheckLogin parse it
     * with toInt, so it must hold digits by the time either runs.
     */
    private var bookId: String = ""
    /**
     * The viewModels delegate builds the view model on first access, which happens in
     * onViewCreated after onAttach has set bookId, so the factory sees the real id.
     */
    val viewModel by viewModels<TopFansViewModel> {
        ViewModelFactory(bookId.toInt(), 2)
    }
    private val controller by lazy {
        TopFansController()
    }
    /**
     * Assigned in onViewCreated before the subscription below starts, so the subscriber can use it
     * without a null check.
     */
    private lateinit var mStateHelper: StatusLayoutController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing key falls back to an empty string rather than null.
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.giftListRv.let {
            binding.giftListRefresh.setScollUpChild(it)
            binding.giftListRv.adapter = controller.adapter
            binding.giftListRv.layoutManager = LinearLayoutManager(context)
        }
        mStateHelper = StatusLayoutController(binding.giftListState).apply {
            bindLifecycle(viewLifecycleOwner)
        }
        mStateHelper.showEmptyWithImage(
            R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        mStateHelper.showErrorWithRetryDelegate(
            getString(R.string.something_went_wrong),
            TopFansClickListener(this, 0)
        )
        binding.toolbar.setNavigationOnClickListener(TopFansClickListener(this, 1))
        binding.toolbar.title = getString(R.string.top_fans)
        // Each swipe gesture only triggers a new request; the spinner is turned off later by the
        // subject subscriber, not here.
        disposables.add(
            binding.giftListRefresh.refreshes()
                .doOnNext {
                    viewModel.requestBookRewardList()
                }
                .subscribe()
        )
        disposables.add(RxView.clicks(binding.sendGift).subscribe {
            sendGiftCheckLogin()
        })
        // hide() exposes the subject only as an Observable; observeOn moves delivery to the main
        // thread because every branch touches views.
        disposables.add(viewModel.bookRewardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                when {
                    response.state == SuccessState -> {
                        // A success that carries null data changes nothing on screen, including
                        // the refresh spinner.
                        response.data?.let {
                            mStateHelper.showContent()
                            controller.setData(it)
                            binding.giftListRefresh.isRefreshing = false
                        }
                    }
                    response.state == EmptyState -> {
                        mStateHelper.showEmpty()
                        binding.giftListRefresh.isRefreshing = false
                    }
                    // This branch leaves isRefreshing untouched, so a running swipe spinner keeps
                    // showing until a success, empty or error state arrives.
                    response.state == LoadingState -> {
                        mStateHelper.showLoading()
                    }
                    // Uses an `is` check instead of equality because ComponentError carries a
                    // message and a code; the smart cast makes both readable, and ErrorMessages
                    // turns them into the text shown.
                    response.state is ComponentError -> {
                        val errorMessages = requireContext().let {
                            ErrorMessages.toMessage(it, response.state.message, response.state.code)
                        }
                        mStateHelper.showError()
                        mStateHelper.setErrorDesc(errorMessages)
                        binding.giftListRefresh.isRefreshing = false
                    }
                }
            }
        )
    }

    override fun onGiftSent(message: String?) {
        com.bumptech.glide.c_2.z(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    override fun onGiftFailed(url: String) {
        com.bumptech.glide.c_2.A(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            url,
            this
        )
    }

    override fun onPageSelected(position: Int) {
        com.bumptech.glide.c_2.z(binding.giftSuccessFrame, binding.giftSuccessImage, position, this)
        // Reloads the list so it reflects the gift dialog's change, then marks the host activity's
        // result as RESULT_OK.
        viewModel.requestBookRewardList()
        requireActivity().setResult(Activity.RESULT_OK)
    }

    private fun sendGiftCheckLogin() {
        // The dialog is built and the click events are logged only inside the block handed to
        // startAfterLogin.
        startAfterLogin(source = "top_funs") {
            val parsedBookId = bookId.toInt()
            GiftsPackVoteFragmentDialog().apply {
                arguments = bundleOf(
                    "book_id" to parsedBookId,
                    "book_gift" to false,
                    "source_page" to "top_funs",
                    "page_position" to 0,
                )
                // Registers this fragment as the dialog's listener, which routes onGiftSent,
                // onGiftFailed and onPageSelected back here.
                setOnSendGiftSuccessListener(this@TopFansFragment)
            }.show(childFragmentManager, null)

            i_2.a.logEvent(bundleOf("position" to "top_funs"), "send_gift_click")
            i_2.b.analytics.logEvent("send_gift_click", bundleOf("position" to "top_funs"))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GiftListBinding2 {
        // The layout is inflated with attachToRoot false, so the container is used only for layout
        // params and the fragment system adds the view itself.
        return GiftListBinding2.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))
    }
}
