/*
 * Shows a bottom dialog that pages through the comments for one book, chapter or paragraph, and
 * lets the user post, vote on, report and delete them. Actions push into subjects on
 * CommentsViewModel, and onViewCreated subscribes to those subjects on the main thread to update
 * the adapter, the status layout and the title. Posting goes through a separate
 * CommentEditViewModel, whose result re-enables the input and reloads the list from page 0. A
 * confirmed delete also lowers the paragraph count cached in the reader's view model and saves it
 * on an io thread.
 */
package com.dorteno.app.ui.reader.dialog.comment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorteno.app.BaseBindingFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.bookdetail.CommentEditViewModel
import com.dorteno.app.ui.download.SaveCommentCountsTask
import com.dorteno.app.ui.main.ViewModelFactory as RequestViewModelFactory
import com.dorteno.app.ui.reader.ReaderActions
import com.dorteno.app.ui.reader.ReaderCallbacks
import app.binding.CommentDialogBinding
import commentmodel.Comment
import dmw.comicworld.app.R
import app.result.EmptyState as CompleteState
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.LoadingState2
import app.result.SuccessState
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.state.StatusLayoutController
import java.util.concurrent.TimeUnit
import kotlin.text.Regex

class CommentsListDialog : BaseBindingFragment<CommentDialogBinding>() {


    /**
     * Built on first access from the argument-backed values below, so the arguments bundle must be
     * set, as newInstance does, before viewModel is first read.
     */
    val requestParams by lazy {
        RequestCommentModel(
            bookId,
            commentType,
            chapterId,
            indexOfParagraph
        )
    }
    /**
     * Scoped to this fragment. Its factory receives requestParams, so the book, type, chapter and
     * paragraph it loads are fixed when it is first created.
     */
    val viewModel by lazy {
        ViewModelProvider(this, RequestViewModelFactory(requestParams))[CommentsViewModel::class.java]
    }
    /**
     * Used only for posting new comments; its submitState stream drives the send controls and the
     * reload after a successful post.
     */
    private val commentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(2))[CommentEditViewModel::class.java]
    }
    val adapter by lazy { CommentsListAdapter() }
    /**
     * Each argument falls back to 0 when the bundle or the key is missing.
     */
    val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    val chapterCode by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val commentType by lazy { arguments?.getInt("type", 0) ?: 0 }
    private val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    /**
     * Kept only for type 5, for the title text: it is set from the server total on each successful
     * page and lowered by one for each confirmed delete.
     */
    private var totalCount: Int = 0
    lateinit var statusHelper: StatusLayoutController
    /**
     * listener is told after a successful type 5 post, and readerCallback gives the delete path
     * access to the reader's view model. Either may stay null, and its step is then skipped.
     */
    var listener: ReaderCallbacks? = null
    var readerCallback:ReaderCallbacks? = null

    companion object {
        // Rejects digit-only text, repeated words, long digit runs and runs of whitespace
        val SPAM_REGEX = Regex("(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /** The comments of [type] for the book, chapter and paragraph given, as its arguments. */
        fun newInstance(type: Int, bookId: Int, chapterId: Int, chapterCode: Int, indexOfParagraph: Int) =
            CommentsListDialog().apply {
                arguments = androidx.core.os.bundleOf(
                    "type" to type, "book_id" to bookId, "chapter_id" to chapterId,
                    "chapter_code" to chapterCode, "index_of_paragraph" to indexOfParagraph
                )
            }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommentDialogBinding {
       return CommentDialogBinding.bind(inflater.inflate(R.layout.dialog_comment_list, container, false))
    }

    /**
     * Runs starter only when the stored user id is positive. Otherwise it starts the activity from
     * the d_2.z intent with request code 2020 and drops starter, leaving onActivityResult to
     * reload the list.
     */
    fun requireLoginThen(starter: () -> Unit) {
        if (AppComponents.getUserId() > 0) {
            starter()
        } else {
            startActivityForResult(com.bumptech.glide.d_2.z(requireContext()), 2020)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            // Clearing the rows and resetting page first makes the reload start from the first
            // page. Since no load-more is running, its result replaces the list through setList.
            adapter.data.clear()
            viewModel.page = 0
            viewModel.loadComments()
        }
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Runs after onStart, so this half-screen height replaces the WRAP_CONTENT set there; a
        // 2000 px tall display, for example, gives a 1000 px dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels * 0.5).toInt())
        // Only VIP users get an input field that can take focus; for everyone else the field
        // cannot be focused for typing.
        if(AppComponents.isVipUser()){
            binding!!.etComment.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }else{
            binding!!.etComment.isFocusable = false
        }

    }

    override fun initView() {

    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background leaves only the layout's own drawing visible, and
            // bottom gravity anchors the dialog to the lower screen edge.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 2 and all other types get different fixed titles; for type 5 the list results below
        // later overwrite the title with the comment total.
        if(commentType == 2){
            binding!!.dialogTitle.text=(resources.getString(R.string.reader_setting_send_comments))
        }else{
            binding!!.dialogTitle.text=(resources.getString(R.string.dialog_comment_loading_des))
        }
        // The empty and error views are configured once here; later list results only switch
        // between them with showEmpty, showError and showContent.
        statusHelper = StatusLayoutController(binding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), CommentsDialogClickListener(this@CommentsListDialog, 0))
        }

        binding!!.btnDialogClose.setOnClickListener(CommentsDialogClickListener(this, 1))

        binding!!.rvComments.apply {
            layoutManager = LinearLayoutManager(requireContext())

            adapter = this@CommentsListDialog.adapter
        }
        // The load-more callback goes to CommentsAdapterListener. While a load-more runs,
        // loadMoreModule.isLoading tells the list handler to append rows rather than replace them.
        adapter.loadMoreModule.setOnLoadMoreListener(CommentsAdapterListener(this))

        disposables.add(RxTextView.textChanges(binding!!.etComment).doOnNext {
            // Submit stays disabled while the trimmed text is empty, so whitespace alone can never
            // be sent.
            val length = binding!!.etComment.text?.trim()?.length ?: 0
            binding!!.btnSubmit.isEnabled = length > 0
        }.subscribe())

        disposables.add(RxView.clicks(binding!!.etComment).doOnNext {
            // The starter is empty, so a tap on the field only has an effect when no user id is
            // set, where it opens the request 2020 activity.
            requireLoginThen {
            }
        }.subscribe())

        // Comments are cut to 500 characters
        disposables.add(RxTextView.afterTextChangeEvents(binding!!.etComment)
            .filter {
                (it.editable()?.length ?: 0) > 500
            }.doOnNext {
                // Deleting the tail fires afterTextChanged again, but the filter drops that event
                // because the length is then exactly 500. Pasting 620 characters, for example,
                // removes characters 500 to 619.
                it.editable()?.apply {
                    delete(500, length)
                }
            }.subscribe())


        // throttleFirst passes the first tap and ignores further taps for 400 ms, which limits
        // repeated submits of the same text.
        disposables.add(RxView.clicks(binding!!.btnSubmit)
            .throttleFirst(400,TimeUnit.MILLISECONDS)
            .map {
            binding!!.etComment.text.toString().trim()
        }.filter {
            // matches() must fit the whole trimmed text to a single branch. "12345" and "hahahaha"
            // are rejected with a toast, and so is "a   b" with three inner spaces.
            if (SPAM_REGEX.matches(it)) {
                AppUtils.showToast(requireContext(), getString(R.string.message_comment_error_rule))
                false
            } else true
        }.doOnNext {
            // Both controls stay disabled until submitState emits, and its handler turns them back
            // on.
            binding!!.btnSubmit.isEnabled = false
            binding!!.etComment.isEnabled = false
            commentViewModel.submitComment(
                commentType,
                bookId,
                chapterId,
                indexOfParagraph,
                it
            )
        }.subscribe())


        adapter.setOnItemChildClickListener(CommentsAdapterListener(this))

        // One handler serves first loads, load-more pages, reloads and errors, and it branches on
        // the state of each ComponentResource.
        disposables.add(viewModel.commentListSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            val data = it.data
            val state = it.state
            if (state == SuccessState) {
                binding!!.loadingLayout.visibility = View.GONE
                statusHelper.showContent()
                if (data != null) {
                    val total = data.total
                    if (commentType == 5) {
                        totalCount = total
                        binding!!.dialogTitle.text = String.format(getString(R.string.reader_dialog_comment_total_des), totalCount.toString())
                    }
                    // isLoading is true only for a load-more page, which is appended; a first page
                    // or a reload replaces the rows.
                    if (adapter.loadMoreModule.isLoading) {
                        adapter.addData(data.data.filterNotNull())
                    } else {
                        adapter.setList(data.data.filterNotNull())
                    }
                    // Paging ends once the loaded rows reach the server total. With a total of 25,
                    // 20 rows keep load-more open and 25 rows end it.
                    if (total <= adapter.data.size) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } else if (state is CompleteState) {
                // This state shows the empty view only when no rows are loaded, and it always ends
                // load-more.
                if (adapter.data.size == 0) {
                    statusHelper.showEmpty()
                } else {
                    statusHelper.showContent()
                }
                adapter.loadMoreModule.loadMoreEnd()
            } else if (state is ComponentError) {
                // Loaded rows stay on screen after an error; only an empty list switches to the
                // error view.
                if (adapter.data.isEmpty()) {
                    statusHelper.showError()
                    if (commentType == 5) {
                        binding!!.dialogTitle.text = getString(R.string.dialog_comment_error)
                    }
                }
                adapter.loadMoreModule.loadMoreFail()
                AppUtils.showToast(requireContext(), ErrorMessages.resolve(requireContext(), state.message, state.code))
            } else if (state == LoadingState) {
                if (adapter.data.isEmpty()) {
                    statusHelper.showContent()
                }
            } else if (state == LoadingState2) {
                // This state shows the empty view at once and, for type 5, a total of 0 in the
                // title.
                statusHelper.showEmpty()
                if (commentType == 5) {
                    binding!!.dialogTitle.text = String.format(getString(R.string.reader_dialog_comment_total_des), "0")
                }
            }
        }.subscribe())

        //点击发送评论按钮
        disposables.add(commentViewModel.submitState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // doOnNext runs before the subscribe handler for every result, so the controls are
            // re-enabled and the text cleared whether the post worked or failed.
            binding!!.btnSubmit.isEnabled = true
            binding!!.etComment.isEnabled = true
            binding!!.etComment.text?.clear()
        }.subscribe {
            val state = it.state
            if (state is ComponentError) {
                AppUtils.showToast(requireContext(), ErrorMessages.resolve(requireContext(), state.message, state.code))
            } else if (state == SuccessState) {
                // The rows are not cleared here, but page 0 arrives without a running load-more,
                // so it replaces the list.
                viewModel.page = 0
                viewModel.loadComments()
                if (commentType == 5) {
                    // Only type 5 posts notify listener, passing the chapter and paragraph the
                    // comment belongs to.
                    listener?.onCommentSend(chapterId, indexOfParagraph)
                }
                AppUtils.showToast(requireContext(), resources.getString(R.string.detail_comment_success))
                // The post result carries no comment id, so it is reported as an empty string.
                val commentId = ""
                SensorsAnalytics.trackCommentSuccess(
                    commentId,
                    commentType.toString(),
                    bookId.toString(),
                    chapterId.toString(),
                    chapterCode
                )
            }
        })

        disposables.add(viewModel.voteResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            val data = it.data
            val state = it.state
            if (state is SuccessState) {
                if (data != null) {
                    // data.first is used as the row position, so only that row is redrawn.
                    adapter.notifyItemChanged(data.first)
                }
            } else if (state is ComponentError) {
                AppUtils.showToast(requireContext(), ErrorMessages.resolve(requireContext(), state.message, state.code))
            }
        }.subscribe())

        // After a kept tap, further taps within 1000 ms are dropped here. The kept tap marks its
        // comment as voting and redraws that row.
        disposables.add(viewModel.voteClickSubject.hide()
            .throttleFirst(1000,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            val (position, comment) = it
            comment.isVoting = true
            adapter.notifyItemChanged(position)
        }.subscribe())

        disposables.add(viewModel.reportSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val state = it.state
                if (state is SuccessState) {
                    // The toast shows the message from the report result, or an empty text when
                    // that message is null.
                    AppUtils.showToast(requireContext(), it.data?.message.orEmpty())
                } else if (state is ComponentError) {
                    AppUtils.showToast(requireContext(), ErrorMessages.resolve(requireContext(), state.message, state.code))
                }
            })

        disposables.add(viewModel.deleteSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val data = it.data
                val state = it.state
                if (state is SuccessState) {
                    if (data != null) {
                        // The row at the stored position must still hold the deleted id. If rows
                        // shifted while the request ran, the mismatch skips the removal.
                        val item = adapter.getItem(data.first) as? Comment
                        if (item != null && item.id == data.second) {
                            adapter.removeAt(data.first)
                            val callback = readerCallback
                            if (callback != null) {
                                val readerViewModel = callback.fragment.readerViewModel()
                                // Counts are cached per chapter and keyed by the paragraph index
                                // as a string. A count of 4 becomes 3, while a count of 1 or a
                                // missing entry removes the key.
                                val counts = readerViewModel.paragraphCommentCache[chapterId]
                                if (counts != null) {
                                    val key = indexOfParagraph.toString()
                                    val count = counts[key]
                                    if (count != null && count != 1) {
                                        counts[key] = count - 1
                                    } else {
                                        counts.remove(key)
                                    }
                                    // Stores the updated paragraph comment counts off the main thread
                                    val disposable = Completable.fromAction(
                                        SaveCommentCountsTask(readerViewModel.bookRepository, readerViewModel.bookId, chapterId, counts)
                                    ).subscribeOn(Schedulers.io())
                                        .doOnComplete(ReaderActions(readerViewModel, chapterId, 2))
                                        .subscribe()
                                    // The save is held by the reader's view model rather than by
                                    // this dialog, so it is disposed together with that view
                                    // model.
                                    readerViewModel.disposables.add(disposable)
                                }
                            }
                            if (commentType == 5) {
                                // totalCount is only maintained for type 5; once it reaches 0, the
                                // empty view replaces the list.
                                totalCount--
                                binding!!.dialogTitle.text = String.format(getString(R.string.reader_dialog_comment_total_des), totalCount.toString())
                                if (totalCount <= 0) {
                                    statusHelper.showEmpty()
                                }
                            }
                        }
                    }
                } else if (state is ComponentError) {
                    AppUtils.showToast(requireContext(), ErrorMessages.resolve(requireContext(), state.message, state.code))
                }
            }.subscribe())

    }

    /**
     * The dialog uses the BottomSheetEditStyle theme, and touches outside it close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }
}
