/*
 * Shows a list of notifications, either as a combined view with a header of per-category unread
 * badges (NOT_TYPE) or as a single category chosen by the "type" argument. The view model pushes
 * results on four RxJava subjects, which onViewCreated observes on the main thread. Those results
 * go to the NotificationController adapter and to two StatusLayoutController instances, one for
 * the whole page and one for the list area. The totalMsgIds set is shared between full reloads and
 * paging so that later pages skip messages already shown. The edit mode flag and exitEditMode keep
 * the toolbar menu and the controller in step.
 */
package com.dorteno.app.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorteno.app.ViewModelFactory as AppViewModelFactory
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.dialog.NormalDialog
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.login.LoginActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import app.model.NewMessage
import model.NotificationListResult
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState2
import app.result.SuccessState
import router.BannerRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController
import app.binding.MessageActivityBinding

internal class NotificationFragment : BaseFragment<MessageActivityBinding>(),
    ScreenAutoTracker {
    /**
     * Cleared only by exitEditMode in this class; the deletion handler on loadMoreSubject reads it
     * to leave edit mode once rows are removed.
     */
    var isEditMode: Boolean = false
    /**
     * Created in onViewCreated, so neither helper may be used before the view exists. This one
     * covers the whole page (messagePageState), and mListStateHelper covers only the list area.
     */
    lateinit var mStateHelper: StatusLayoutController
    private lateinit var mListStateHelper: StatusLayoutController
    var hasLoadedData: Boolean = false
    lateinit var controller: NotificationController
    lateinit var loadMoreListener: NotificationLoadMoreListener
    /**
     * Ids of every message now in the adapter. A full load replaces the set and each page adds to
     * it. LinkedHashSet keeps insertion order and ignores repeated ids.
     */
    private val totalMsgIds: MutableSet<Int> by lazy { LinkedHashSet() }
    /**
     * Falls back to NOT_TYPE (2, the combined view) when there are no arguments or no "type" key.
     * Being lazy, it is read on first use and then fixed for the fragment's life.
     */
    val type by lazy { arguments?.getInt(KEY_TYPE, NOT_TYPE) ?: NOT_TYPE }
    val viewModel by viewModels<NotificationViewModel> { ViewModelFactory(type, 11) }
    private val homeViewModel: SensorsAnalyticsViewModel by viewModels { AppViewModelFactory(10) }

    /**
     * Undoes edit mode: back arrow, delete item shown, select-all hidden and pull-to-refresh
     * re-enabled. The head layout is restored only in the combined view, because other types hide
     * the whole header. The controller is told last.
     */
    fun exitEditMode() {
        isEditMode = false
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.menu.getItem(DELETE_INDEX).isVisible = true
        binding.toolbar.menu.getItem(ALL_SELECTED_INDEX).isVisible = false
        binding.messageListRefresh.isEnabled = true
        if (type == NOT_TYPE) {
            binding.header.headLayout.visibility = View.VISIBLE
        }
        controller.exitEditMode()
    }

    /**
     * The same URL is reported for every type; getTrackProperties tells the types apart.
     */
    public override fun getScreenUrl(): String = NotificationFragment::class.java.canonicalName

    /**
     * Maps the type to the "$title" value, so type 1 gives "notification_system" and type 3 gives
     * "notification_comment". Follow (4), writer (5) and the combined view (2) all fall to
     * "notification".
     */
    public override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put(
            "\$title",
            when (type) {
                SYSTEM_NOTIFICATION_TYPE -> "notification_system"
                COMMENT_NOTIFICATION_TYPE -> "notification_comment"
                else -> "notification"
            },
        )
        return properties
    }

    lateinit var deleteLauncher: ActivityResultLauncher<Intent>

    /**
     * Inflates without attaching to the container, which is left to the fragment manager.
     */
    public override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MessageActivityBinding =
        MessageActivityBinding.bind(layoutInflater.inflate(R.layout.fragment_notification_layout, container, false))

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header with category tiles and badges exists only in the combined view.
        if (type != NOT_TYPE) {
            binding.header.root.visibility = View.GONE
        }

        // Built as a local and assigned to the field afterwards. Inside apply, the URL listener
        // reaches the field through this@NotificationFragment, which is set by the time any click
        // happens.
        val controller =
            NotificationController().apply {
                // Asks for confirmation before deleting a single item. The positive button sends
                // just that eventId as a one-element array to delMessage.
                setOnSingleItemDeleteListener { eventId ->
                    val title = getString(R.string.notification_delete_dialog_title)
                    val desc = getString(R.string.notification_delete_dialog_single_desc)
                    val negativeBtnText = getString(R.string.cancel)
                    val positiveBtnText = getString(R.string.notification_delete_dialog_delete)
                    val dialog = NormalDialog()
                    dialog.arguments =
                        Bundle().apply {
                            putString("dia_title", title)
                            putString("dia_desc", desc)
                            putString("dia_negative", negativeBtnText)
                            putString("dia_positive", positiveBtnText)
                        }
                    dialog.onPositive = {
                        viewModel.delMessage(intArrayOf(eventId))
                    }
                    NormalDialog.showIn(dialog, childFragmentManager)
                }
                // Passes each item's visibility change to the analytics timer, with id and type
                // converted to strings.
                messageItemVisibleChangeListener = { message, isFirstRemove ->
                    homeViewModel
                        .startOrCancelMessageShowTimer(
                            isFirstRemove,
                            message.id.toString(),
                            message.type.toString(),
                            message.eventId,
                            message.groupId,
                        )
                }

                messageClickListener = { messageId, messageType, eventId, groupId ->
                }
                // Routes the URL with source "message". When the router returns false,
                // LoginActivity opens under REQ_LOGIN_CODE, and onPageChanged reloads after a
                // successful login. A new item is marked read at its position whether or not
                // routing worked.
                urlClickListener = { url, position, isNew ->
                    val routerResult = BannerRouter().route(requireContext(), url, "message")
                    if (!routerResult) {
                        launchForResult(LoginActivity.newIntent(requireContext()), REQ_LOGIN_CODE)
                    }
                    if (isNew) {
                        this@NotificationFragment.controller.readNewItem(position)
                    }
                }
            }
        this.controller = controller

        binding.toolbar.inflateMenu(R.menu.notification_menu)
        // Menu items are looked up by position, so DELETE_INDEX and ALL_SELECTED_INDEX must match
        // the order in notification_menu. Select-all stays hidden outside edit mode.
        binding.toolbar.menu.getItem(ALL_SELECTED_INDEX).isVisible = false

        binding.toolbar.setOnMenuItemClickListener(NotificationUnreadListener(this))
        // The combined view and any unknown type get the generic list title.
        binding.toolbar.title =
            getString(
                when (type) {
                    SYSTEM_NOTIFICATION_TYPE -> R.string.notification_head_system
                    COMMENT_NOTIFICATION_TYPE -> R.string.notification_head_comment
                    FOLLOW_NOTIFICATION_TYPE -> R.string.notification_head_follow
                    WRITER_NOTIFICATION_TYPE -> R.string.notification_head_writer
                    else -> R.string.message_list_title
                },
            )
        binding.toolbar.setNavigationOnClickListener(NotificationClickListener(this, 0))

        binding.messageListRefresh.setOnRefreshListener(NotificationUnreadListener(this))

        binding.messageList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(ActivityCenterItemDecoration(12))
            // The scroll listener gets the same layout manager set two lines above. A new one is
            // created only if that came back null.
            loadMoreListener = NotificationLoadMoreListener(this@NotificationFragment, layoutManager ?: LinearLayoutManager(requireContext()))
            addOnScrollListener(loadMoreListener)
        }

        mStateHelper =
            StatusLayoutController(binding.messagePageState).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
                showErrorWithRetry(getString(R.string.something_went_wrong), NotificationClickListener(this@NotificationFragment, 1))
            }
        mListStateHelper =
            StatusLayoutController(binding.messageListState).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
                showErrorWithRetry(getString(R.string.something_went_wrong), NotificationClickListener(this@NotificationFragment, 2))
            }
        // The category tiles are wired only when the header is visible, that is, in the combined
        // view.
        if (type == NOT_TYPE) {
            binding.header.systemLayout.setOnClickListener(NotificationClickListener(this, 3))
            binding.header.commentLayout.setOnClickListener(NotificationClickListener(this, 4))
            binding.header.followLayout.setOnClickListener(NotificationClickListener(this, 5))
            binding.header.writerLayout.setOnClickListener(NotificationClickListener(this, 6))
        }

        // Handles full-list loads and refreshes. Every emission re-enables paging and stops the
        // refresh spinner before branching, so a failed refresh also stops spinning.
        addDisposable(
            viewModel
                .stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    loadMoreListener.setHasMoreData(true)
                    binding.messageListRefresh.isRefreshing = false
                    when (it.state) {
                        SuccessState -> {
                            hasLoadedData = true
                            val result = it.data as NotificationListResult?
                            if (result != null) {
                                if (type == NOT_TYPE) {
                                    // The writer tile appears only when the result has a count
                                    // entry of type 5.
                                    binding.header.writerLayout.isVisible =
                                        result.typeCounts.any {
                                            it.type ==
                                                WRITER_NOTIFICATION_TYPE
                                        }
                                    // Each count other than the combined type sets one badge, and
                                    // unknown types land on the system badge. With count 150 the
                                    // badge shows "99+", with 5 it shows "5", and with 0 it is
                                    // hidden.
                                    result.typeCounts.filter { it.type !=
                                                NOT_TYPE }
                                        .forEach {
                                            val display = when (it.type) {
                                                COMMENT_NOTIFICATION_TYPE -> binding.header.commentUnread
                                                FOLLOW_NOTIFICATION_TYPE -> binding.header.followUnread
                                                WRITER_NOTIFICATION_TYPE -> binding.header.writerUnread
                                                else -> binding.header.systemUnread
                                            }
                                            val count = it.count

                                            display.text =
                                                if (count >= 99) {
                                                    "99+"
                                                } else {
                                                    count.toString()
                                                }
                                            display.isVisible = count > 0
                                        }
                                }
                                // With no messages, the list shows its empty state and delete is
                                // hidden. Otherwise the id set is rebuilt from this result before
                                // the adapter gets the data.
                                if (result.messages.isEmpty()) {
                                    mListStateHelper.showEmpty()
                                    binding.toolbar.menu.getItem(DELETE_INDEX).isVisible = false
                                } else {
                                    totalMsgIds.clear()
                                    totalMsgIds.addAll(result.messages.map(NewMessage::id))
                                    mListStateHelper.showContent()
                                    controller.setData(result.messages)
                                    binding.toolbar.menu.getItem(DELETE_INDEX).isVisible = true
                                }
                                // Reached only for a non-null result; a null result on success
                                // leaves the page state unchanged.
                                mStateHelper.showContent()
                            }
                        }
                        is ComponentError -> {
                            mStateHelper.showError()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
        // Handles paging results. New messages are those whose ids are not yet in totalMsgIds. If
        // the set holds ids 1 to 5 and a page returns 4 and 5, nothing is new and the list is
        // treated as finished.
        addDisposable(
            viewModel
                .messagesSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    loadMoreListener.setIsLoadMore(true)
                    when (val state = it.state) {
                        SuccessState -> {
                            val list = it.data as NotificationListResult?
                            if (list != null) {
                                val ds = list.messages.filter { it.id !in totalMsgIds }
                                if (ds.isEmpty()) {
                                    mStateHelper.showContent()
                                    loadMoreListener.setHasMoreData(false)
                                    controller.showLoadMoreEnded()
                                } else {
                                    totalMsgIds.addAll(ds.map(NewMessage::id))
                                    controller.addData(ds)
                                }
                            }
                        }
                        is EmptyState -> {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }

                        is ComponentError -> {
                            // Shows a formatted error toast and marks the footer as failed,
                            // leaving the loaded rows as they are.
                            AppUtils.showToast(
                                requireContext(),
                                sequence = ErrorMessages.format(requireContext(), state.message, state.code),
                            )
                            controller.showLoadMoreFailed()
                        }

                        LoadingState2 -> {
                            controller.showLoadMoreEnded()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )

        // Shows the message and code from each delete outcome as a toast, and skips it once the
        // fragment is detached.
        addDisposable(
            viewModel
                .deleteSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (isDetached) return@doOnNext
                    AppUtils.showToast(requireContext(), sequence = ErrorMessages.format(requireContext(), it.message, it.code))
                }
                .subscribe()
        )

        // Receives event ids to remove from the adapter. After removal, edit mode is closed if it
        // is on. When deleteData returns 0, a non-pull-refresh load is requested.
        addDisposable(
            viewModel
                .loadMoreSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { eventIds ->
                    if (isDetached) return@doOnNext
                    val size = controller.deleteData(eventIds)
                    if (isEditMode) {
                        exitEditMode()
                    }
                    if (size == 0) {
                        viewModel.requestMessageList(pullRefresh = false)
                    }
                }
                .subscribe()
        )
    }

    /**
     * The result launcher is registered only for the combined view and only here in onCreate,
     * since the Activity Result API needs registration before the fragment starts. For other types
     * deleteLauncher stays uninitialized, and reading it throws.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == NOT_TYPE) {
            deleteLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    NotificationUnreadListener(this),
                )
        }
    }

    public override fun isBookDetailPage(): Boolean = true

    // Deletes every message currently selected in edit mode.
    internal class DeleteSelectedAction(private val fragment: NotificationFragment) : () -> Unit {
        /**
         * Reads the controller's selection when invoked, not when the action is created.
         */
        override fun invoke() {
            fragment.viewModel.delMessage(fragment.controller.selectedItems.toIntArray())
        }
    }

    /**
     * Only a RESULT_OK return from the login request reloads the list; other request codes and
     * results are ignored.
     */
    public override fun onPageChanged(requestCode: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_LOGIN_CODE) {
            viewModel.requestMessageList(pullRefresh = false)
        }
    }

    /**
     * Stores the type under the same KEY_TYPE that this fragment reads back from its arguments.
     */
    fun newIntent(type: Int): Intent =
        Intent(context, NotificationActivity::class.java).apply {
            putExtra(KEY_TYPE, type)
        }

    public companion object {
        /**
         * These values are compared both with the "type" argument and with each typeCounts entry
         * in a result.
         */
        private const val COMMENT_NOTIFICATION_TYPE = 3
        public const val FOLLOW_NOTIFICATION_TYPE: Int = 4
        private const val WRITER_NOTIFICATION_TYPE = 5
        private const val SYSTEM_NOTIFICATION_TYPE = 1
        public const val NOT_TYPE: Int = 2

        /**
         * Positions in the inflated toolbar menu, not resource ids.
         */
        private const val DELETE_INDEX = 0
        private const val ALL_SELECTED_INDEX = 1

        /**
         * Shared by the login launch in the URL listener and the check in onPageChanged.
         */
        private const val REQ_LOGIN_CODE = 100

        private const val KEY_TYPE = "type"
    }
}
