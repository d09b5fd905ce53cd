/*
 * Shows a book's chapter-download choices, lets the reader unlock the selected range with coins,
 * bonus coins and vouchers, and hands the actual download to a unique background work request. The
 * view model pushes balance, chapter list, error, unlock result and message events through Rx
 * subjects, and each is observed on the main thread. The selected chapter in currentChapter and
 * the latest balance in userInfo decide both the unlock button's label and what a click on it
 * does. The label logic and the click logic check their cases in the same order. After a
 * successful unlock, the auto-load switch decides whether the download starts at once or the
 * screen closes.
 */
package com.dorteno.app.ui.download

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.binding.DownloadUnlockBinding
import com.android.billingclient.api.z_2
import com.jakewharton.rxbinding2.view.RxView
import com.facebook.appevents.m_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.QueuedDownloadAction
import com.dorteno.app.ui.activitycenter.ItemClickDispatcher
import com.dorteno.app.ui.dialog.NormalDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dialog.LoadingDialog
import dmw.comicworld.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import group.deny.app.util.AppUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.ChapterDownloadItem
import app.model.UserInfo as UnlockStatus
import app.nav.AppUtils as PayNavigator
import org.json.JSONException
import org.json.JSONObject
import app.state.StatusLayoutController
import java.util.concurrent.TimeUnit

class ChapterDownloadFragment : BaseFragment<DownloadUnlockBinding>(), ScreenAutoTracker {
    /**
     * Read from arguments once, on first use. A missing bundle or key gives 0 here (and an empty
     * name below), and those values reach both the view model and the work input.
     */
    private val mBookId by lazy { arguments?.getInt("book_id") ?: 0 }
    private val mBookName by lazy { arguments?.getString("book_name") ?: "" }
    private val mChapterId by lazy { arguments?.getInt("begin_chapter_id") ?: 0 }

    /**
     * Scoped to this fragment. The factory receives the book id and the start chapter id, so both
     * arguments must be set before first access.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, DownloadViewModelFactory(mBookId, mChapterId, 0))[DownloadViewModel::class.java]
    }

    private val mAdapter by lazy { DownloadAdapter() }
    /** The chapter list's adapter, as the list's click dispatcher reads it. */
    val adapter: DownloadAdapter get() = mAdapter

    /**
     * Created lazily with requireContext, so it must first be touched while attached. The click
     * handler shows it, and both the unlock result stream and the message stream dismiss it.
     */
    private val mSubscribeLoadingDialog by lazy { LoadingDialog(requireContext()) }

    lateinit var mStateHelper: StatusLayoutController

    /**
     * Latest balance from balanceSubject. It stays null until the first emission; while it is null
     * an unlock click does nothing and updateChapterUi leaves the button label as it was.
     */
    private var userInfo: UnlockStatus? = null

    /**
     * Chapter range chosen in the list, set only through updateChapterUi. Both the button label
     * and the click action read it.
     */
    private var currentChapter: ChapterDownloadItem? = null

    /**
     * Voucher count from the latest download list. It is added to coins and bonus coins when
     * deciding whether the reader can afford a range.
     */
    private var downloadCount = 0

    override fun getScreenUrl() = "download_chapter"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "download_chapter")
        }
    }

    override fun onResume() {
        super.onResume()
        // Emits on refreshSubject every time the screen resumes, so whatever the view model ties
        // to that subject runs again after returning, for example from the pay screen opened
        // below.
        mViewModel.refreshSubject.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 更新状态帮助类
        binding.subPageState.let {
            mStateHelper = StatusLayoutController(it)
            mStateHelper.bindLifecycle(viewLifecycleOwner)
            // Sets up the empty and error states once. The streams below only switch between
            // content, empty and error.
            mStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))

            // 错误显示，支持重试
            mStateHelper.showErrorWithRetry(
                getString(R.string.something_went_wrong),
                ChapterDownloadClickListener(this, 1)
            )
        }

        binding.toolbar.title = getString(R.string.download_chapter)

        binding.downloadListView.layoutManager = LinearLayoutManager(requireContext())
        binding.downloadListView.adapter = mAdapter
        // Row clicks go through ItemClickDispatcher with this fragment, which exposes the adapter
        // through the public adapter property.
        mAdapter.setOnItemClickListener(ItemClickDispatcher(this, 1))

        binding.toolbar.setNavigationOnClickListener(ChapterDownloadClickListener(this, 0))

        // Branches in the same order as the label logic: already downloaded, free, unaffordable,
        // then unlock. Keeping that order means the action always matches the label shown.
        val unlock = RxView.clicks(binding.chapterDownloadUnlock).subscribe {
            // The click is ignored until both a chapter is selected and a balance has arrived.
            currentChapter?.let chapter@{ chapter ->
                val userInfo = userInfo ?: return@chapter

                if (mViewModel.isChaptersDownloaded(chapter.chapterNum, chapter.chapterId)) {
                    // 已经缓存预约
                    z_2.G(requireContext(), mBookId)
                    activity?.finish()
                } else {
                    when {
                        chapter.count <= 0 -> {
                            // 直接下载
                            downloadChapters(chapter)
                        }
                        // Vouchers count toward the price. With 30 coins, 10 bonus coins and 5
                        // vouchers the reader has 45, so a range priced 50 opens the pay screen,
                        // while one priced 45 goes on to unlock.
                        userInfo.coins + userInfo.bonusCoins +
                                downloadCount < chapter.realPrice -> {
                            // 充值
                            startActivity(
                                PayNavigator.createPayIntent(
                                    requireContext(),
                                    true,
                                    mBookId.toString(),
                                )
                            )
                        }
                        else -> {
                            // 解锁
                            if (!mSubscribeLoadingDialog.isShowing) mSubscribeLoadingDialog.show()
                            // The result comes back through stateSubject, which dismisses the
                            // loading dialog; a message comes back through bookInfoSubject, which
                            // also dismisses it.
                            mViewModel.subscribeChapters(chapter.chapterNum, mChapterId)
                        }
                    }
                }
            }
        }
        disposables.addAll(unlock)

        val user = mViewModel.balanceSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Stored before the label refresh, so a later click sees the same balance the
                // label was built from.
                userInfo = it

                binding.tvCoinValue.setText(it.coins.toString())
                binding.tvGemsValue.setText(it.bonusCoins.toString())

                // Repeats the label choice of updateChapterUi, because the balance can change
                // while the selection stays the same. A change to one branch order must be
                // mirrored in the other.
                currentChapter?.let { chapter ->
                    when {
                        mViewModel.isChaptersDownloaded(chapter.chapterNum, chapter.chapterId) -> {
                            binding.chapterDownloadUnlock.setText(getString(R.string.to_check_downloads))
                            binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.colorAccent))
                            binding.chapterDownloadUnlock.setBackgroundColor(Color.parseColor("#66ff4d6a"))
                        }
                        chapter.count <= 0 -> {
                            binding.chapterDownloadUnlock.setText(getString(R.string.detail_download))
                            binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                            binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                        }
                        it.coins + it.bonusCoins + downloadCount < chapter.realPrice -> {
                            binding.chapterDownloadUnlock.setText(getString(R.string.subscribe_button_get_coins))
                            binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                            binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                        }
                        else -> {
                            binding.chapterDownloadUnlock.setText(getString(R.string.chapter_download_unlock))
                            binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                            binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                        }
                    }
                }
            }.subscribe()
        val downloadList = mViewModel.downloadListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Stored before updateChapterUi runs, so the affordability check there uses the
                // new voucher count.
                downloadCount = it.downloadCount
                binding.tvVoucherValue.setText(it.downloadCount.toString())
                if (it.items.isNotEmpty()) {
                    mAdapter.setList(it.items)
                    // Re-applies the adapter's current selection to the fresh list. This also
                    // resets currentChapter to the matching new item.
                    updateChapterUi(it.items[mAdapter.selectedPosition])
                    mStateHelper.showContent()
                } else {
                    mStateHelper.showEmpty()
                }
            }.subscribe()
        val errorList = mViewModel.errorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mStateHelper.showError()
            }.subscribe()
        val subscribe = mViewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (mSubscribeLoadingDialog.isShowing) mSubscribeLoadingDialog.dismiss()

                // With auto-load on, a successful unlock flows straight into downloadChapters for
                // the same range. Otherwise the screen requests updated subscription ids, reports
                // success and closes.
                if (binding.autoLoadSwitch.isChecked) {
                    currentChapter?.let { chapter ->
                        downloadChapters(chapter)
                    }
                } else {
                    mViewModel.requestSubscriptionIds()
                    AppUtils.showToast(requireContext(), getString(R.string.download_success_unlock))
                    requireActivity().finish()
                }
            }.subscribe()
        val error = mViewModel.bookInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This stream carries a pair whose second value is shown as a toast. It also ends
                // the loading state that an unlock click started.
                if (mSubscribeLoadingDialog.isShowing) mSubscribeLoadingDialog.dismiss()

                AppUtils.showToast(requireContext(), it.second)
            }.subscribe()
        // The five stream subscriptions join the same disposables container as the click
        // subscription.
        disposables.addAll(user, subscribe, downloadList, error, errorList)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadUnlockBinding {
        return DownloadUnlockBinding.inflate(inflater, container, false)
    }

    /**
     * Makes chapter the current selection and redraws the range details and the unlock button.
     */
    fun updateChapterUi(chapter: ChapterDownloadItem) {
        currentChapter = chapter

        binding.downloadUnlockNum.text =
            getString(R.string.download_chapter_unlock_nums).format(chapter.count)
        binding.downloadUnlockCoin.text =
            chapter.realPrice.toString()

        // The count and price views and the auto-load switch appear only for ranges that need
        // unlocking. A count of 0 or less means the range can be downloaded directly.
        binding.downloadUnlockNum.isVisible = chapter.count > 0
        binding.downloadUnlockCoin.isVisible = chapter.count > 0
        binding.autoLoadSwitch.isVisible = chapter.count > 0
        binding.autoLoadSwitchDesc.isVisible = chapter.count > 0

        // Skipped while no balance has arrived; the balance stream applies the label once it does.
        userInfo?.apply {
            when {
                mViewModel.isChaptersDownloaded(chapter.chapterNum, chapter.chapterId) -> {
                    binding.chapterDownloadUnlock.setText(getString(R.string.to_check_downloads))
                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.colorAccent))
                    binding.chapterDownloadUnlock.setBackgroundColor(Color.parseColor("#66ff4d6a"))
                }
                chapter.count <= 0 -> {
                    binding.chapterDownloadUnlock.setText(getString(R.string.detail_download))
                    binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                }
                coins + bonusCoins + downloadCount < chapter.realPrice -> {
                    binding.chapterDownloadUnlock.setText(getString(R.string.get_coins_dia))
                    binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                }
                else -> {
                    binding.chapterDownloadUnlock.setText(getString(R.string.chapter_download_unlock))
                    binding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    binding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                }
            }
        }
    }

    private fun downloadChapters(chapter: ChapterDownloadItem) {
        val context = requireContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // Stops early with a toast when no active network is connected, so no task or work request
        // is created offline.
        if (networkInfo == null || !networkInfo.isConnected) {
            AppUtils.showToast(context, getString(R.string.no_network))
            return
        }

        val viewModel = mViewModel
        val endChapterId = chapter.chapterId
        val count = chapter.chapterNum
        // -1 stands for all chapters of the book
        val size = if (count == -1) viewModel.chapterIds.size else count
        // A non-null chapterInfo whose status is not 0 rejects the request below; a null one needs
        // bookInfo instead.
        val task = viewModel.chapterInfo

        // 0 rejects the request, 1 and 2 pick the start or the pending notice
        val downloadState: Int
        if (task == null) {
            val book = viewModel.bookInfo
            if (book != null) {
                // The notice says the download is starting when pendingIds is empty, and that it
                // is pending otherwise.
                downloadState = if (viewModel.pendingIds.isEmpty()) 1 else 2
                // Runs on the io scheduler and is held in the view model's disposables, not in
                // this fragment's.
                viewModel.disposables.add(
                    Completable.fromAction(DownloadTask(viewModel, book, endChapterId, size, 0))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
            } else {
                // Without bookInfo there is nothing to build a task from, so the request is
                // rejected.
                downloadState = 0
            }
        } else if (task.status == 0) {
            downloadState = if (viewModel.pendingIds.isEmpty()) 1 else 2
            viewModel.disposables.add(
                Completable.fromAction(QueuedDownloadAction(viewModel, size, 1))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            )
        } else {
            downloadState = 0
        }

        if (downloadState == 0) {
            AppUtils.showToast(requireContext(), getString(R.string.download_have_task))
        } else {
            // The worker takes the start chapter from the arguments and the end chapter and count
            // from the selection. For whole-book ranges count stays -1 here, unlike size above.
            val inputData = workDataOf(
                "book_id" to mBookId,
                "book_name" to mBookName,
                "count" to chapter.chapterNum,
                "end_chapter_id" to chapter.chapterId,
                "start_chapter_id" to mChapterId
            )
            val workManager = m_2.a
            val workName = "DownloadChaptersWorkerNovelCat".format("$mBookId:")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Runs only on a connected network. On retry it waits 10 s, then 20 s, then 30 s and
            // so on, because linear backoff adds the 10000 ms delay for each attempt.
            val request = OneTimeWorkRequestBuilder<DownloadChaptersWorkerNovelCat>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag(workName)
                .build()
            // APPEND_OR_REPLACE chains this request after any unfinished work under the same name,
            // and starts a new chain if the earlier work failed or was cancelled.
            workManager.beginUniqueWork(workName, ExistingWorkPolicy.APPEND_OR_REPLACE, request).enqueue()

            val title = getString(R.string.download_chapter_notice_title)
            val text = if (downloadState == 1) {
                getString(R.string.download_chapter_notice_desc_start)
            } else {
                getString(R.string.download_chapter_notice_desc_pending)
            }
            val negative = getString(R.string.download_chapter_notice_negative)
            val positive = getString(R.string.download_chapter_notice_positive)
            val dialog = NormalDialog()
            dialog.arguments = Bundle().apply {
                putString("dia_title", title)
                putString("dia_desc", text)
                putString("dia_negative", negative)
                putString("dia_positive", positive)
            }
            // Both buttons close the activity; the positive one first calls z_2.G with the book
            // id.
            dialog.onPositive = {
                z_2.G(requireContext(), mBookId)
                activity?.finish()
            }
            dialog.onNegative = { activity?.finish() }
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            dialog.show(childFragmentManager, "DownloadStartDialog")
        }
    }
}
