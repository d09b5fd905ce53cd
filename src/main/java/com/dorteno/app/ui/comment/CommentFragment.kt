/*
 * Shows a book's comments in a paged list and turns the view model's five subjects into screen
 * updates. onViewCreated wires the list, one shared listener, pull-to-refresh and the status
 * layout, then subscribes to each subject on the main thread. Loading runs through viewModel.page:
 * setting it to 0 before loadComments makes the next result replace the rows, while a call without
 * that reset continues from the offset the view model keeps. The vote, delete, block and report
 * subjects then act on the adapter rows by position or reload them.
 */
package com.dorteno.app.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CommentListBinding
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState2
import app.result.SuccessState
import app.state.StatusLayoutController
import app.storage.MultiDelegate
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All comments of the book named by the "book_id" argument, page by page, with like, delete,
 * block and report on each.
 */
class CommentFragment : BaseFragment<CommentListBinding>() {

    /**
     * A missing or non-numeric argument falls back to 0.
     */
    private val bookId by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }

    /**
     * Built on first access, and the view model's init starts the first page load, so loading
     * begins no later than the stateSubject subscription below.
     */
    val viewModel: CommentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(bookId, 3))[CommentViewModel::class.java]
    }

    val adapter = CommentListAdapter()

    /** The more-options popup of a comment while it shows. */
    var tipsPopWindow: MultiDelegate? = null

    private lateinit var stateHelper: StatusLayoutController

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommentListBinding =
        CommentListBinding.bind(inflater.inflate(R.layout.comment_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentList.adapter = adapter
        // The same listener object takes both the row child clicks and the load-more requests.
        val listener = CommentListListener(this)
        adapter.setOnItemChildClickListener(listener)
        adapter.loadMoreModule.setOnLoadMoreListener(listener)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.page = 0
            viewModel.loadComments()
        }
        stateHelper = StatusLayoutController(binding.commentState).apply {
            bindLifecycle(viewLifecycleOwner)
            // Retrying resets the offset, so it always reloads from the first page.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.page = 0
                viewModel.loadComments()
            }
        }

        // stateSubject is a BehaviorSubject, so this also receives the result of a load that
        // finished before the subscription.
        addDisposable(viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Every state ends the pull-to-refresh spinner, errors included.
            binding.refreshLayout.isRefreshing = false
            when (val state = it.state) {
                is SuccessState -> {
                    val comments = it.data.orEmpty()
                    // The first page replaces the rows; later pages add to them.
                    if (viewModel.page == comments.size) adapter.setList(comments) else adapter.addData(comments)
                    adapter.loadMoreModule.loadMoreComplete()
                    stateHelper.showContent()
                }
                is LoadingState2 -> {
                    // The view model emits LoadingState2 only for an empty first page, meaning the
                    // book has no comments at all.
                    adapter.setList(emptyList())
                    stateHelper.showEmpty()
                }
                is EmptyState -> adapter.loadMoreModule.loadMoreEnd()
                is ComponentError -> if (adapter.data.isEmpty()) {
                    stateHelper.showError()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                    AppUtils.showToast(requireContext(), state.message)
                }
                else -> {}
            }
        })
        addDisposable(viewModel.voteSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            val state = it.state
            if (state is ComponentError) {
                AppUtils.showToast(requireContext(), state.message)
            } else {
                // Only the row at the sent position is redrawn; no rows are added or removed.
                it.data?.let { (position, _) -> adapter.notifyItemChanged(position) }
            }
        })
        addDisposable(viewModel.clickSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            val state = it.state
            if (state is ComponentError) {
                AppUtils.showToast(requireContext(), state.message)
            } else {
                // The position is the one that was passed to deleteComment with this comment's id.
                it.data?.let { (position, _) -> adapter.removeAt(position) }
                AppUtils.showToast(requireContext(), getString(R.string.delete_successful))
            }
        })
        // A successful block reloads from the first page, which replaces every row.
        addDisposable(viewModel.detailSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            val state = it.state
            if (state is ComponentError) {
                AppUtils.showToast(requireContext(), state.message)
            } else {
                // The blocked writer's comments are reloaded away.
                viewModel.page = 0
                viewModel.loadComments()
            }
        })
        // A report ends only in a toast, either the error's message or the success text.
        addDisposable(viewModel.sortSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            val state = it.state
            AppUtils.showToast(
                requireContext(),
                if (state is ComponentError) state.message else getString(R.string.report_issue_success)
            )
        })
    }
}
