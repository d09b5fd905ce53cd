/*
 * Shows a bottom-anchored dialog where the reader picks how many upcoming chapters of a book to
 * unlock at once (10, 50, 100 or all loaded) and unlocks them in one request. Arguments read in
 * onAttach feed the lazily built SubscribeViewModel. Its chapterIds stream enables the options and
 * preselects one, and each pick is handed to the view model, whose countSubject carries the priced
 * SubscribeDetailInfo that bindDetailInfo renders. The unlock button runs bulkUnlock: answers come
 * back on the fragment-owned unlockEvents subject and close the dialog, and failures arrive on
 * countFlow as a toast.
 */
package com.dorteno.app.ui.reader

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.BulkUnlockDialogBinding
import com.dorteno.app.BaseBindingFragment
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SubscribeDetailInfo
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.request.ChapterBatchModel
import io.reactivex.subjects.PublishSubject

class BatchSubscribeFragment : BaseBindingFragment<BulkUnlockDialogBinding>() {
    private var bookId: Int = 0
    private var chapterId: Int = 0
    private var type: Int = 0
    private var bookName: String = ""

    var detailInfo: SubscribeDetailInfo? = null

    /**
     * Built lazily so the factory sees the ids set in onAttach; the first access is in
     * onViewCreated, and touching it earlier would build the factory with zeros.
     */
    private val mViewModel: SubscribeViewModel by lazy {
        ViewModelProvider(this, ReaderViewModelFactory(bookId, chapterId, type)).get(SubscribeViewModel::class.java)
    }

    /** The answers of the unlocks asked here; SubscribeViewModel keeps no unlock of its own. */
    private val unlockEvents = PublishSubject.create<MessageModel>()

    /**
     * Lets mViewModel.eventFlow read like a view model stream while the subject itself lives with
     * the fragment.
     */
    private val SubscribeViewModel.eventFlow: PublishSubject<MessageModel>
        get() = unlockEvents

    /** Unlocks the chapters of the last priced pick (its real count of the loaded ids); a failure goes to countFlow. */
    private fun SubscribeViewModel.bulkUnlock() {
        // Returns silently until a pick has been priced.
        val count = countSubject.value?.realCount ?: return
        // Example: realCount 10 with 37 loaded ids sends the first 10. With fewer ids than the
        // count, take sends all of them, and a null list sends an empty array.
        val ids = chapterIds.value.orEmpty().take(count).toIntArray()
        // The request's subscription is added to the view model's disposables, not the fragment's.
        disposables.add(
            repository.coreStore.networkStore.api.batchSubscribeChapters(ChapterBatchModel(bookId, ids, true, 1))
                .compose(SingleErrorTransformer())
                .subscribe({ eventFlow.onNext(it) }, { SubscribeChaptersErrorSink(this)(it) })
        )
    }

    override fun initView() {}

    /**
     * Missing keys fall back to 0 and "", which then reach the view model factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("book_id")
            bookName = it.getString("book_name", "")
            chapterId = it.getInt("chapter_id")
            type = it.getInt("type")
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width, wrap height, transparent background and bottom gravity make the dialog sit
        // as a sheet at the screen's bottom edge.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BulkUnlockDialogBinding {
        return BulkUnlockDialogBinding.bind(inflater.inflate(R.layout.unlock_bulk_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.bulkUnlockBookName.text = bookName
        binding.subscribeDiscountImg.visibility = View.GONE

        binding.bulkUnlockNext10.setOnClickListener {
            // Checks the tapped option before asking for its price, so the radio state always
            // follows the last tap.
            updateSelection(it)
            mViewModel.pick(10)
        }
        binding.bulkUnlockNext50.setOnClickListener {
            updateSelection(it)
            mViewModel.pick(50)
        }
        binding.bulkUnlockNext100.setOnClickListener {
            updateSelection(it)
            mViewModel.pick(100)
        }
        binding.bulkUnlockNextAll.setOnClickListener {
            updateSelection(it)
            // The all option passes -1 rather than a count.
            mViewModel.pick(-1)
        }
        // An empty listener still makes the view clickable, so taps on it are consumed with no
        // action.
        binding.subscribeDedicatedTips.setOnClickListener { }
        binding.bulkUnlockButton.setOnClickListener {
            mViewModel.bulkUnlock()
        }

        // hide() stops this code from pushing into the subject. Views are only touched after
        // observeOn moves work to the main thread.
        val detailInfoDisposable = mViewModel.countSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                bindDetailInfo(it)
            }
            .subscribe()

        val chapterIdsDisposable = mViewModel.chapterIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.bulkUnlockNextAll.isEnabled = it.isNotEmpty()
                // Example: 57 loaded ids enable All, 10 and 50 but not 100.
                binding.bulkUnlockNext100.isEnabled = it.size >= 100
                binding.bulkUnlockNext50.isEnabled = it.size >= 50
                binding.bulkUnlockNext10.isEnabled = it.size >= 10
                binding.bulkUnlockNextAll.text = requireContext().getString(R.string.bulk_unlock_next_all, it.size)
                // Preselect the largest option available for the loaded chapters
                if (it.size >= 10) {
                    // callOnClick runs the listener above, so it both checks the option and
                    // requests its price. For example, 57 ids preselect 10, while 4 ids preselect
                    // All.
                    binding.bulkUnlockNext10.callOnClick()
                } else if (it.isNotEmpty()) {
                    binding.bulkUnlockNextAll.callOnClick()
                } else {
                    // With no ids no pick happens, so bindDetailInfo never runs to hide the
                    // loading view and it is hidden here.
                    binding.bulkUnlockLoading.visibility = View.GONE
                    AppUtils.showToast(requireContext(), getString(R.string.bulk_unlock_empty_chapters))
                }
            }
            .subscribe()

        val resultDisposable = mViewModel.eventFlow.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Any answer on the subject, whatever its content, closes the dialog.
                binding.bulkUnlockLoading.visibility = View.GONE
                dismiss()
            }
            .subscribe()

        val messageDisposable = mViewModel.countFlow.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The pair's second value is passed before its first to build the message.
                AppUtils.showToast(requireContext(), ErrorMessages.toMessage(requireContext(), it.second, it.first))
                binding.bulkUnlockLoading.visibility = View.GONE
            }
            .subscribe()

        val userDisposable = AppComponents.createUserRepository()
            .rxUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each user update re-renders the last priced pick, so the button label follows
                // the new balance.
                detailInfo?.let(::bindDetailInfo)
                binding.bulkUnlockBalance.text = getString(R.string.subscribe_balance_hint, it.coins.toString(), it.premium.toString())
            }

        disposables.addAll(detailInfoDisposable, chapterIdsDisposable, resultDisposable, messageDisposable, userDisposable)
    }

    override fun onCancel(dialog: DialogInterface) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    private fun bindDetailInfo(info: SubscribeDetailInfo) {
        // Stored so later user updates can re-render it.
        detailInfo = info
        val binding = binding!!
        binding.bulkUnlockLoading.visibility = View.GONE
        binding.bulkUnlockRealCount.text = getString(R.string.bulk_unlock_real_count, info.realCount)
        binding.bulkUnlockButton.isEnabled = true
        binding.subscribeDedicatedContainer.isVisible = info.dedicatedCoins > 0
        if (info.dedicatedCoins > 0) {
            binding.subscribeDedicatedAvailable.text = context?.getString(R.string.subscribe_dedicated_available, info.dedicatedCoins.toString())
        }

        AppComponents.getCurrentUser()?.run {
            val cost = info.price
            // Example: price 120 with coins 50, premium 30 and 40 dedicated gives 120 ≤ 120, so
            // the label is Unlock. With 39 dedicated it asks for coins. The button stays enabled
            // either way, and with no current user the label is left unchanged.
            if (cost <= coins + premium + info.dedicatedCoins) {
                binding.bulkUnlockButton.setText(R.string.subscribe_button_unlock)
            } else {
                binding.bulkUnlockButton.isEnabled = true
                binding.bulkUnlockButton.setText(R.string.subscribe_button_get_coins)
            }
        }

        val price = info.price
        val originalPrice = info.originalPrice
        if (originalPrice != price) {
            binding.subscribeDiscountGroup.visibility = View.VISIBLE
            binding.subscribeNoDiscountPrice.visibility = View.GONE
            binding.subscribeDiscount.text = info.discountDesc
            binding.subscribeDiscountPrice.text = getString(R.string.subscribe_price_hint, price)
            binding.subscribePrice.text = getString(R.string.subscribe_price_hint, originalPrice)
            // The flag is ORed in so the paint's other flags are kept while the full price is
            // struck through.
            binding.subscribePrice.paint.flags = binding.subscribePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.subscribeDiscountGroup.visibility = View.GONE
            binding.subscribeNoDiscountPrice.visibility = View.VISIBLE
            // This branch runs only when originalPrice equals price, so either value shows the
            // same number.
            binding.subscribeNoDiscountPrice.text = getString(R.string.subscribe_price_hint, originalPrice)
        }
    }

    /**
     * Checks only the given view and unchecks the other three. A view outside the list leaves all
     * four unchecked.
     */
    fun updateSelection(view: View) =
            binding!!.run { listOf(bulkUnlockNext10, bulkUnlockNext50, bulkUnlockNext100, bulkUnlockNextAll) }
                    .forEach { it.isChecked = it == view }
}
