package com.dorteno.app.ui.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.FolderPageBinding
import app.model.ActData
import app.model.BookDetailViewPagerInfo
import app.model.ExtendBookShelf
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.library.dialog.LibraryBookInfoDialog
import com.dorteno.app.ui.main.MainViewModel
import dmw.comicworld.app.R
import group.deny.highlight.Highlight
import app.highlight.HighlightState
import com.facebook.appevents.m_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The bookshelf tab: the shelf grid with its folders, select mode with select-all and delete, the
 * opened folder with its name editing, and the guides shown over the first book.
 */
class LibraryFragment : BaseFragment<FolderPageBinding>() {

    val viewModel: LibraryViewModel by viewModels(factoryProducer = LibraryViewModelFactory)

    val mainViewModel: MainViewModel by activityViewModels { ViewModelFactory(12) }

    /**
     * Scoped to this fragment's own store, as the provider classes of this package build it.
     */
    val homeViewModel: Lazy<SensorsAnalyticsViewModel> = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(ViewModelOwnerFragment(this))).let { owner ->
        ViewModelLazy(
            SensorsAnalyticsViewModel::class,
            ViewModelStoreProvider(owner),
            ViewModelFactoryProvider(this, owner),
            ViewModelExtrasProvider(null, owner)
        )
    }

    val selectAdapter by lazy(LibrarySelectAdapterFactory)

    val folderBooksAdapter by lazy(LibraryFolderBookAdapterFactory)

    val libraryItemDecoration by lazy(LibraryItemDecorationFactory)

    val epoxyVisibilityTracker = lazy(EpoxyVisibilityTrackerFactory)

    val deleteDialog = lazy(LibraryDeleteDialogFactory)

    /**
     * Names of the folders on the shelf; a new folder name must not be one of them.
     */
    val folderNames = lazy(FolderNamesFactory)

    val headerBannerView: View by lazy {
        layoutInflater.inflate(R.layout.library_header_banner, null, false)
    }

    /**
     * Drag of the books inside an opened folder; touchTag holds that folder's name.
     */
    val cardItemTouchHelperCallback2 by lazy { LibraryItemTouchCallback(folderBooksAdapter, this) }

    var epoxyRecyclerView: EpoxyRecyclerView? = null

    var folderInfo: ActData? = null

    var libraryInfo: BookDetailViewPagerInfo? = null

    @set:JvmName("setSelectModeValue")
    var isSelectMode = false

    /**
     * Set when the toolbar may switch select mode again; cleared while a switch is under way.
     */
    var isLoaded = true

    var isFolderEditing = false

    /**
     * The name of the opened folder, empty when no folder is open.
     */
    var folderName = ""

    var touchHelperAttached = false

    var pendingAction = false

    var guideShown = false

    var dragGuideShown = false

    var needScrollOnResume = false

    /** The drag guide's task (LibraryDeferredTask kind 0), posted again while the shelf loads. */
    private val dragGuideTask by lazy { LibraryDeferredTask(this, 0) }

    private val backPressedCallback = LibraryBackPressedCallback(this, 0)

    /** A sign-in (and the device sign-in after a log-out) broadcasts USER_LOGIN: the shelf of the user now signed in. */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = viewModel.requestBookshelf()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FolderPageBinding =
        FolderPageBinding.bind(inflater.inflate(R.layout.folder_page, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        val menuHandler = LibraryActionHandler(this)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.bookshelf_manager_more -> LibraryClickListener(this, 0).onClick(binding.toolbar)
                R.id.bookshelf_manager_histroy -> LibraryClickListener(this, 2).onClick(binding.toolbar)
                R.id.bookshelf_manager_edit -> LibraryClickListener(this, 4).onClick(binding.toolbar)
            }
            menuHandler.onMenuItemClick(item)
        }

        binding.shelfList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(libraryItemDecoration)
            adapter = selectAdapter
        }
        selectAdapter.setOnItemClickListener(LibraryItemClickListener(this, 0))
        selectAdapter.setOnItemChildClickListener(LibraryItemClickListener(this, 0))
        selectAdapter.setOnItemLongClickListener(LibraryItemLongClickListener(this, 0))

        binding.folderRv.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = folderBooksAdapter
        }
        folderBooksAdapter.setOnItemClickListener(LibraryItemClickListener(this, 1))
        folderBooksAdapter.setOnItemLongClickListener(LibraryItemLongClickListener(this, 1))
        ItemTouchHelper(cardItemTouchHelperCallback2).attachToRecyclerView(binding.folderRv)

        binding.shelfSelectAll.setOnClickListener { AllClickObserver(this)(Unit) }
        binding.shelfDelete.setOnClickListener { DeleteObserver(this)(Unit) }
        binding.folderClose.setOnClickListener { FolderCloseClick(this)(Unit) }
        binding.etFolderName.setOnClickListener { EtFolderNameChange(this)(Unit) }
        binding.tvFolderName.setOnClickListener { FolderNameChange(this)(Unit) }
        binding.bgFolderView.setOnClickListener { BgFolderClick(this)(Unit) }

        folderBooksAdapter.selectedCount.observe(viewLifecycleOwner) { FolderBookCountObserver(this)(it) }
        folderBooksAdapter.folderFilter.observe(viewLifecycleOwner) { pair ->
            if (pair != null) FolderSelectedCountObserver(this)(pair)
        }

        observe(viewModel.bookshelfSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { BookshelfObserver(this)(it) })
        observe(viewModel.loadSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { DownloadObserver(this)(it) })
        observe(viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { WarningObserver(this)(it) })
        observe(viewModel.statusSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { LibGradeBookObserver(this)(it) })
        observe(viewModel.removeSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { ActOperationObserver(this)(it) })
        observe(viewModel.refreshSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { ClickMenuItemObserver(this)(it) })
        observe(viewModel.menuClickSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { DeleteResultObserver(this)(it) })
        observe(viewModel.menuActionSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { RenameResultObserver(this)(it) })
        observe(selectAdapter.countSubject.subject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { CountObserver(this)(it) })

        viewModel.requestBookshelf()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (needScrollOnResume) {
            needScrollOnResume = false
            binding.shelfList.postDelayed(LibraryDeferredTask(this, 2), 200)
        }
    }

    private fun observe(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Shows the shelf rows; the folder rows (id 0) give the known folder names.
     */
    fun updateBookList(list: List<ExtendBookShelf>) {
        FolderNameObserver(this)(list.filter { it.bookInfo.id == 0 }.map { it.bookInfo.folderName }.toSet())
        selectAdapter.setList(list)
        if (list.isNotEmpty() && !m_2.k().c("show_library_drag_guide", false)) {
            // one drag guide for the loads that come close together (each shelf update lands here)
            binding.shelfList.removeCallbacks(dragGuideTask)
            binding.shelfList.postDelayed(dragGuideTask, 400)
        }
    }

    /**
     * Leaves select mode when it is on (the back key and the toolbar use this), and closes an open
     * folder name edit.
     */
    fun updateMenuItems() {
        if (isSelectMode) {
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = true
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
            setSelectMode(false)
        }
        if (isFolderEditing) {
            isFolderEditing = false
            showFolderNameText()
        }
    }

    /**
     * Both adapters enter or leave select mode together, with their selections cleared.
     */
    fun setSelectMode(selectMode: Boolean) {
        isSelectMode = selectMode
        backPressedCallback.isEnabled = true
        binding.selectGroup.isVisible = selectMode
        binding.selectAll.isChecked = false
        selectAdapter.editMode = selectMode
        folderBooksAdapter.editMode = selectMode
        selectAdapter.clearSelection()
        folderBooksAdapter.resetSelection()
        checkBottomViewEnable(0)
    }

    /**
     * The folder name row of an opened folder: the close icon, the select hint and the editable
     * name field.
     */
    fun updateFolderNameMode(showDeleteIcon: Boolean, showFolderForSelectHint: Boolean, editMode: Boolean) {
        binding.folderClose.isVisible = showDeleteIcon || editMode
        binding.folderTop.isVisible = showFolderForSelectHint
        binding.etFolderName.isVisible = editMode
        binding.tvFolderName.isVisible = !editMode
        binding.etFolderName.isFocusable = editMode
        binding.etFolderName.isFocusableInTouchMode = editMode
        if (editMode) {
            binding.etFolderName.setText(folderName)
            binding.etFolderName.requestFocus()
        } else {
            binding.tvFolderName.text = folderName
        }
    }

    fun showFolderNameText() {
        updateFolderNameMode(showDeleteIcon = true, showFolderForSelectHint = false, editMode = false)
    }

    /**
     * Delete works only with a selection; the label shows how many books are selected.
     */
    fun checkBottomViewEnable(count: Int) {
        binding.shelfDelete.isEnabled = count > 0
        binding.shelfDeleteTv.isEnabled = count > 0
        binding.shelfDeleteTv.text = if (count == 0) {
            getString(R.string.delete)
        } else {
            String.format(getString(R.string.library_select_delete_count), count)
        }
    }

    fun ensureItemAnimator() {
        if (binding.shelfList.itemAnimator == null) {
            binding.shelfList.itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * The long-click guide over the first book; shown once, like the drag guide.
     */
    fun showLongClickGuide() {
        if (guideShown) return
        val target = selectAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap) ?: return
        guideShown = true
        val highlight = Highlight(requireActivity())
        highlight.highlightViews.add(listOf(LongClickGuideHighlight(kotlin.jvm.internal.Ref.ObjectRef<View>().also { it.element = target })()))
        highlight.onDismiss = LongClickGuideDismiss(this)
        highlight.show()
    }

    companion object {
        fun showBookInfoDialog(fragment: LibraryFragment, item: ExtendBookShelf, isFolder: Boolean) {
            LibraryBookInfoDialog().apply {
                arguments = bundleOf("is_folder_book" to isFolder)
                bookShelf = item
                onDelete = BookInfoDeleteAction(fragment, this)
                onOpenDetail = BookInfoDetailAction(this)
                onOpenCatelog = BookInfoCatalogAction(this)
                onReadNow = BookInfoReadAction(this)
                onMoveInto = BookInfoMigrationAction(fragment, this)
                onRemove = BookInfoMoveOutAction(fragment, this)
            }.show(fragment.childFragmentManager, "LibraryBookInfoDialog")
        }

        /**
         * True when the list is scrolled away from its top.
         */
        fun needsScrollToTop(recyclerView: RecyclerView): Boolean = recyclerView.canScrollVertically(-1)

        /**
         * True while the grid has no layout yet, so posted scrolls and guides would find no rows.
         */
        fun isGridNotAligned(recyclerView: RecyclerView): Boolean =
            recyclerView.layoutManager == null || !recyclerView.isLaidOut
    }
}
