/*
 * Shows a bottom-anchored dialog that hosts a pager of reward pages for one book and reports
 * results from a RewardViewModel. The book id and source page come from the fragment arguments and
 * feed both the view model factory and the pager adapter. Three view model streams are observed on
 * the main thread. When one succeeds, its data goes to an optional listener and the dialog closes;
 * when one fails with a ComponentError, a toast shows instead. All click and stream subscriptions
 * share one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.dorteno.app.ui.gift

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.RewardDialogBinding2
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.gift.giftwall.GiftWallActivity
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.view.RxView
import app.result.ComponentError
import app.result.SuccessState

class GiftsPackVoteFragmentDialog : DialogFragment() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var mBinding: RewardDialogBinding2
    private lateinit var giftAdapter: RewardPagerAdapter
    private var sendGiftSuccessListener: GiftActionListener? = null

    /**
     * A missing arguments bundle or key yields 0, and that 0 then reaches the view model factory
     * and the pager adapter.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }

    private val showGiftNum by lazy {
        arguments?.getBoolean("book_gift", false) ?: false
    }

    /**
     * Falls back to an empty string when no source_page argument was supplied.
     */
    private val source by lazy {
        arguments?.getString("source_page") ?: ""
    }

    /**
     * Created lazily on first use in onViewCreated, so the arguments are already readable by then.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(getBookId(), 6)
        )[RewardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with a null parent, so its root layout params are dropped, and
        // the window size set in onStart decides the dialog's extent.
        mBinding = RewardDialogBinding2.bind(
            layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false)
        )
        return mBinding.root
    }

    override fun onDestroyView() {
        // Ends every click and stream subscription before the view goes, so no handler touches
        // mBinding or requireContext afterwards.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started. A full-screen, transparent window
        // lets the layout's own root cover the screen, which the root click handler relies on to
        // dismiss.
        dialog?.window?.run {
            setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftAdapter = RewardPagerAdapter(
            childFragmentManager, lifecycle, getBookId(), source)

        mBinding.run {
            // Keeps one page on each side of the current page alive.
            typePager.offscreenPageLimit = 1
            typePager.adapter = giftAdapter
            // The pager does not save or restore its own state, so after recreation it starts
            // again from the adapter.
            typePager.isSaveEnabled = false

            disposables.add(
                RxView.clicks(closeButton)
                    .doOnNext { dismiss() }
                    .subscribe()
            )
            // The book id is sent as a string, so 42 becomes "42"; the dialog closes after
            // starting the gift wall.
            disposables.add(RxView.clicks(sendGiftInfoLayout).subscribe {
                val context = requireContext()
                val intent = Intent(context, GiftWallActivity::class.java)
                intent.putExtra("book_id", getBookId().toString())
                context.startActivity(intent)
                dismiss()
            })
            // A tap outside the panel also closes the dialog.
            disposables.add(RxView.clicks(root).subscribe {
                dismiss()
            })
        }

        // Handlers show toasts and dismiss, so they run on the main thread; hide() exposes the
        // subject only as an Observable.
        disposables.add(
            mViewModel.rewardPackSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        is SuccessState -> {
                            resource.data?.let {
                                sendGiftSuccessListener?.onGiftFailed(it)
                                dismiss()
                            }
                        }

                        is ComponentError -> {
                            // The toast text is resolved from both the error's message and its
                            // code.
                            AppUtils.showToast(
                                requireContext(),
                                ErrorMessages.getMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }

                        else -> {}
                    }
                }
                .subscribe()
        )

        // Unlike rewardPackSubject, a success here dismisses even when the data is null; the
        // listener is called only when data is present.
        disposables.add(
            mViewModel.voteResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        is SuccessState -> {
                            resource.data?.let {
                                sendGiftSuccessListener?.onGiftSent(it.value)
                            }
                            dismiss()
                        }

                        is ComponentError -> {
                            AppUtils.showToast(
                                requireContext(),
                                ErrorMessages.getMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }

                        else -> {}
                    }
                }
                .subscribe()
        )

        // On error the dialog stays open after the toast, so the user can retry.
        disposables.add(
            mViewModel.rewardResult.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (resource.state) {
                        is SuccessState -> {
                            resource.data?.let {
                                sendGiftSuccessListener?.onPageSelected(it.second)
                            }
                            dismiss()
                        }

                        is ComponentError -> {
                            AppUtils.showToast(
                                requireContext(),
                                ErrorMessages.getMessage(
                                    requireContext(),
                                    resource.state.message,
                                    resource.state.code
                                )
                            )
                        }

                        else -> {}
                    }
                }
                .subscribe()
        )
    }

    /**
     * The dialog is built with BottomSheetEditStyle rather than the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    fun getBookId(): Int = mBookId

    /**
     * The listener is optional: without it, successful results still close the dialog.
     */
    fun setOnSendGiftSuccessListener(onSendGiftSuccessListener: GiftActionListener) {
        sendGiftSuccessListener = onSendGiftSuccessListener
    }
}
