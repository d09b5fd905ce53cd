/*
 * Shows a full-width dialog at the bottom of the screen for writing a comment on a book, along
 * with a score, or on one chapter paragraph, whose text is then shown above the input. Arguments
 * written by create are read lazily into the properties. Edits to the input update the character
 * counter, enforce the 500-character cap and decide whether submit is enabled. A submit tap is
 * throttled and checked against COMMENT_RULE_REGEX, then sent, with the score submitted first when
 * the rating bar differs from `rating`. Results from submitState re-enable the controls and end in
 * a toast, the callback and dismissal, while score results keep `rating` current.
 */
package com.dorteno.app.ui.bookdetail

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ViewModelFactory
import dmw.comicworld.app.R
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import app.model.UserScoreInfo
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable
import model.CommentPostResult
import com.jakewharton.rxbinding2.widget.RxTextView
import androidx.core.os.bundleOf
import app.binding.ChapterCommentBinding
import java.util.concurrent.TimeUnit

class CommentDialogFragment : DialogFragment() {

    /**
     * Falls back to 1 when there are no arguments or no "type" key, so a bare instance behaves as
     * a book comment with a score.
     */
    private val type by lazy {
        arguments?.getInt("type", 1) ?: 1
    }

    private val bookId: Int by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }

    private val chapterId: Int by lazy {
        arguments?.getInt("chapter_id", 0) ?: 0
    }

    private val chapterCode: Int by lazy {
        arguments?.getInt("chapter_code", 0) ?: 0
    }

    private val indexOfParagraph: Int by lazy {
        arguments?.getInt("index_of_paragraph", 0) ?: 0
    }

    private val chapterParagraphText: String by lazy {
        arguments?.getString("chapter_paragraph_text") ?: ""
    }

    /**
     * Last score known to the server, taken from successful scoreViewModel results. Zero means no
     * score is known yet, which is the case that submitButtonStatus treats specially.
     */
    private var rating: Int = 0

    private lateinit var binding: ChapterCommentBinding

    /**
     * Set by the host after create. When it is null, a successful submit only shows the toast and
     * dismisses.
     */
    var callback: CommentCallback? = null

    private val disposables = CompositeDisposable()

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this, ...), so each
     * lives as long as the dialog.
     */
    private val viewModel: CommentEditViewModel by lazy {
        ViewModelProvider(
                this,
                ViewModelFactory(2)
        ).get(CommentEditViewModel::class.java)
    }

    private val scoreViewModel: BookScoreViewModel by lazy {
        ViewModelProvider(
                this,
                ViewModelFactory(4)
        ).get(BookScoreViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates with a null parent, so the root's layout parameters are not applied here;
        // onStart sizes the window instead.
        binding = ChapterCommentBinding.bind(
                layoutInflater.inflate(R.layout.dialog_comment_edit, null, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears only what was added to disposables, which is the two view-model result streams.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Stretches the window to full width and anchors it to the bottom, then focuses the
            // input and opens the keyboard.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        binding.input.requestFocus()
        AppUtils.setSoftInputVisible(binding.input, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //评论段落时,无评分
        binding.scoreView.isVisible = chapterParagraphText.isEmpty()
        // An empty paragraph text means a book comment, which shows the score view and hides the
        // quoted content. Any non-empty text does the reverse.
        binding.content.isGone = chapterParagraphText.isEmpty()
        binding.content.text = chapterParagraphText

        RxView.clicks(binding.closeButton).subscribe {
            dismiss()
        }

        //************************************
        //               提交
        //************************************
        RxView.clicks(binding.submit)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .map { binding.input.text.toString().trim() }
                .filter {
                    // Regex.matches must match the whole trimmed input, so text consisting only of
                    // "123" is rejected. Text where one chunk repeats four or more times in a row,
                    // such as "abcabcabcabc", is also rejected.
                    fun String.isIllegalInput(): Boolean {
                        return COMMENT_RULE_REGEX.matches(this)
                    }
                    when {
                        it.isIllegalInput() -> {
                            AppUtils.showToast(requireContext(),
                                    getString(R.string.message_comment_error_rule))
                            return@filter false
                        }
                        else -> return@filter true
                    }
                }
                .subscribe {
                    // Reached only with trimmed text that passed the rule check. Taps within 400
                    // ms of an accepted tap were already dropped by throttleFirst.
                    submitComment(it)
                }

        RxTextView.afterTextChangeEvents(binding.input)
                .doOnNext {
                    // Runs for every change before the length filter, so the counter shows the raw
                    // length first. For example, a paste that reaches 520 characters briefly shows
                    // "520".
                    binding.count.text = (it.editable()?.length ?: 0).toString()

                    val color =
                            if ((it.editable()?.length ?: 0) > 0) {
                                resources.getColor(R.color.colorAccent)
                            } else {
                                resources.getColor(R.color.color_666666)
                            }
                    binding.count.setTextColor(color)

                    //根据输入内容来开启或设置提交按钮
                    submitButtonStatus()
                }
                //超出500限制,截取前500
                .filter {
                    (it.editable()?.length ?: 0) > 500
                }
                .subscribe {
                    binding.count.text = "500"
                    // Deleting the characters from index 500 to the end fires another
                    // afterTextChange event at length 500, which updates the counter and button
                    // state again without passing the filter.
                    it.editable()?.apply { delete(500, length) }
                }

        //results
        disposables.add(
                viewModel.submitState
                        .hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // Re-enables the input and the submit button for every emitted state
                            // before dispatchResult runs, so both are usable again after an error.
                            binding.submit.isEnabled = true
                            binding.input.isEnabled = true
                        }
                        .subscribe(::dispatchResult)
        )

        // Only book comments bind the score view to the book and to scoreViewModel. Moving the
        // rating bar then re-evaluates the submit button.
        if (type == 1) {
            //scoreview
            binding.scoreView.apply {
                bookId = this@CommentDialogFragment.bookId
                viewModel = this@CommentDialogFragment.scoreViewModel
                onScoreChangeListener = { _, _ ->
                    submitButtonStatus()
                }
            }

        }
        disposables.add(
                scoreViewModel.resultSubject
                        .hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val data = it as? ComponentResource<*> ?: return@subscribe
                            if (data.state == SuccessState) {
                                // `rating` changes only on a success that carries a non-null
                                // score. Errors and empty data leave the previous value in place.
                                rating = (data.data as UserScoreInfo?)?.userScoreNum ?: return@subscribe
                            }
                        }
        )
    }

    private fun dispatchResult(componentResource: ComponentResource<CommentPostResult>) {
        when (componentResource.state) {
            is ComponentError -> {
                // The message is looked up from the error's message and code.
                AppUtils.showToast(context,
                        ErrorMessages.getMessage(requireContext(), (componentResource.state as ComponentError).message, (componentResource.state as ComponentError).code))
            }
            SuccessState -> {

                when {
                    // Both comment types notify the callback with the chapter id and paragraph
                    // index. For book comments these are the create defaults of 0 unless they were
                    // passed in.
                    type == 5 || type == 1 -> {
                        callback?.onCommentSubmitted(chapterId, indexOfParagraph)
                    }
                }
                AppUtils.showToast(context, resources.getString(R.string.detail_comment_success))

                dismiss()
            }
            else -> {
            }
        }
    }

    //根据输入内容来开启或设置提交按钮
    private fun submitButtonStatus() {
        // Example, book comment with no known score: text "hi" with the rating bar at 0 stays
        // disabled, and moving the bar to 4 enables submit.
        if (rating == 0 && type == 1) {
            binding.submit.isEnabled = (binding.input.text?.trim()?.isNotEmpty() == true
                    && binding.scoreView.binding.ratingBar.rating.toInt() != rating)
        } else {
            // In any other case, text or a changed rating is enough. For example, with rating 3,
            // empty text and the bar at 5, submit is enabled.
            binding.submit.isEnabled =
                    (binding.input.text?.trim()?.isNotEmpty() == true
                            || binding.scoreView.binding.ratingBar.rating.toInt() != rating)
        }
    }

    private fun submitComment(inputText: String) {
        // Both controls stay disabled until submitState emits, which re-enables them before the
        // result is dispatched, or until the score submission reports failure.
        binding.submit.isEnabled = false
        binding.input.isEnabled = false

        val ratingStatus = binding.scoreView.binding.ratingBar.rating.toInt()
        // A changed rating bar submits the score first and chains the comment to its success.
        // Setting the listener again on each submit replaces the previous one.
        if (ratingStatus != rating) {
            binding.scoreView.setOnSubmitListener {
                if (it) {
                    viewModel.submitComment(type, bookId, chapterId, indexOfParagraph, inputText)
                } else {
                    binding.submit.isEnabled = true
                    binding.input.isEnabled = true
                }
            }
            binding.scoreView.submitScore()
        } else {
            viewModel.submitComment(type, bookId, chapterId, indexOfParagraph, inputText)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            // The dialog cannot be dismissed by back or outside touch. It closes only through the
            // close button or after a successful submit.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        /**
         * A comment dialog of [type] (1 a book comment with its score, 5 a paragraph comment) on
         * [bookId], and for a paragraph its chapter, the paragraph's index and text.
         */
        @JvmStatic
        fun create(
                type: Int,
                bookId: Int,
                chapterId: Int = 0,
                chapterCode: Int = 0,
                indexOfParagraph: Int = 0,
                chapterParagraphText: String = ""
        ): CommentDialogFragment = CommentDialogFragment().apply {
            // These keys must match the ones read by the lazy properties above. Otherwise the lazy
            // properties fall back to their defaults.
            arguments = bundleOf(
                    "type" to type,
                    "book_id" to bookId,
                    "chapter_id" to chapterId,
                    "chapter_code" to chapterCode,
                    "index_of_paragraph" to indexOfParagraph,
                    "chapter_paragraph_text" to chapterParagraphText
            )
        }

        //纯数字、重复四次以上的片段、以五位以上数字开头或含连续三个以上空白的评论不允许提交
        val COMMENT_RULE_REGEX = Regex(
                "(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)"
        )
    }
}
