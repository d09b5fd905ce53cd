/*
 * Routes reader callbacks (toolbar menu taps, catalog pull-to-refresh, an activity result, and
 * taps and long presses on bookmark list items) to the ReaderFragment held in target, or calls
 * target as a three-argument function when used through invoke. Each callback casts target and
 * then reads or changes the fragment's binding, preferences, fields and view model. Bookmark adds,
 * removals and the auto-unlock change run as Completables on the io scheduler. Their disposables
 * go into the view model's disposables, so that work is tied to the view model rather than to this
 * listener.
 */
package com.dorteno.app.ui.reader

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dialogs.DialogFactory
import dmw.comicworld.app.R
import group.deny.app.reader.MenuAreaClickListener
import io.reactivex.Completable
import app.model.BookExtension2
import app.model.Bookmark
import model.TextPage
import io.reactivex.schedulers.Schedulers

/**
 * Shared listener that forwards reader callbacks to the captured [target]:
 * a [ReaderFragment], or a three-argument function for [invoke].
 */
class ReaderFragmentListener(val target: Any) :
Toolbar.OnMenuItemClickListener,
    OnItemLongClickListener,
    ActivityResultCallback<ActivityResult>,
    MenuAreaClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnItemClickListener,
    (Any, Any, Any) -> BookExtension2 {

    /**
     * A chapter loads only when the result code is 1 and the returned intent carries extras. A
     * bundle without chapter_id still goes through, because getInt then returns 0. The chapter
     * opens at position 0L.
     */
    override fun onActivityResult(p0: ActivityResult) {
        val fragment = target as ReaderFragment
        if (p0.resultCode == 1) {
            val data = p0.data
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    val chapterId = extras.getInt("chapter_id")
                    fragment.readerViewModel().getCurrentChapter(chapterId, 0L, false)
                }
            }
        }
    }

    /**
     * The catalog's refresh indicator is turned on before the view model refresh starts; nothing
     * in this listener turns it off again.
     */
    override fun onRefresh() {
        val fragment = target as ReaderFragment
        fragment.binding.readerCatalogRefresh.setRefreshing(true)
        fragment.readerViewModel().refresh()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Any,
        p1: Any,
        p2: Any,
    ): BookExtension2 {
        // Here target must be a three-argument function whose result is a BookExtension2; anything
        // else fails on one of the two casts.
        val function = target as (Any, Any, Any) -> Any
        return function(p0, p1, p2) as BookExtension2
    }

    /**
     * A tapped bookmark closes the drawer, stores its chapter id on the fragment as
     * bookmarkChapterId, and loads that chapter at the saved position. A null item or one that is
     * not a Bookmark throws at the !! or the cast.
     */
    override fun onItemClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        val fragment = target as ReaderFragment
        val item = fragment.mBookmarkAdapter.getItem(p2)
        val bookmark = item!! as Bookmark
        fragment.binding.drawerLayout.closeDrawers()
        fragment.bookmarkChapterId = bookmark.chapterId
        fragment.readerViewModel().getCurrentChapter(bookmark.chapterId, bookmark.position.toLong(), false)
    }

    override fun onItemLongClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int): Boolean {
        return this.onItemLongClick(target as ReaderFragment, p2)
    }

    /**
     * The removal dialog is shown only while the fragment has a context. It is given the pressed
     * adapter position, so confirming removes that row. Returning true in every case consumes the
     * long press, so it never also counts as a click.
     */
    private fun onItemLongClick(
        readerFragment: ReaderFragment,
        position: Int
    ): Boolean {
        if (readerFragment.context != null) {
            DialogFactory.newCommonDialog(
                readerFragment.getString(R.string.remove_bookmark_title),
                readerFragment.getString(R.string.remove_bookmark_desc),
                null,
                readerFragment.getString(R.string.reader_remove_mark_confirm)
            ).apply {
                this.callback = BookmarkRemoveAction(readerFragment, position)
            }.show(readerFragment.childFragmentManager, "BookmarkDialog")
        }
        return true
    }

    /**
     * Only three menu ids have handling; any other id is just tracked. Every path returns true,
     * which marks the click as consumed.
     */
    override fun onMenuItemClick(p0: MenuItem): Boolean {
        val fragment = target as ReaderFragment
        val itemId = p0.itemId
        if (itemId == R.id.check_mode) {
            // The proofread guide appears once: the preference defaults to false, and the first
            // tap shows the guide and stores true.
            if (!fragment.readerPreferences.getBoolean("show_proofread_mode_guide", false)
            ) {
                fragment.showProofreadGuide(false)
                fragment.readerPreferences.edit().putBoolean("show_proofread_mode_guide", true).apply()
            }
            // The checked state flips first, so the next lines read the new value. For example,
            // tapping an unchecked item makes it checked, sets checkModeDisabled to false and
            // picks the selected icon.
            p0.setChecked(!p0.isChecked)
            fragment.checkModeDisabled = !p0.isChecked
            p0.setIcon(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    if (p0.isChecked) R.drawable.ic_reader_check_mode_selected
                    else R.drawable.ic_reader_check_mode_unselected
                )
            )
            val pageView = fragment.binding.readerPageView
            pageView.bookmarked = !pageView.bookmarked
            pageView.refreshPage()
            fragment.hideMenus()
        } else if (itemId == R.id.more) {
            // The more dialog opens only when a chapter is shown and not loading; otherwise the
            // tap only gets tracked.
            if (fragment.binding.readerPageView.currentChapter != null) {
                if (!fragment.isChapterLoading) {
                    val autoUnlock = fragment.autoUnlock
                    val showParagraphComments = fragment.showParagraphComments
                    val themeId = fragment.readerState.config.theme.themeId
                    val isNightMode = fragment.readerState.config.theme.isNight()
                    val dialog = ReaderMoreDialog()
                    // Settings go into the arguments bundle so the dialog can read them again if
                    // the system recreates it.
                    dialog.arguments = bundleOf(
                        "autoUnlock" to autoUnlock,
                        "showParagraphComments" to showParagraphComments,
                        "themeId" to themeId,
                        "isNightMode" to isNightMode
                    )
                    dialog.onReportClick = ReportChapterAction(dialog, fragment)
                    dialog.onDetailClick = OpenBookDetailAction(dialog, fragment)
                    // The fragment field updates at once on the calling thread, while
                    // AutoSubscribeHandler runs on io.
                    dialog.onAutoUnlockChanged = { autoUnlock ->
                        fragment.autoUnlock = autoUnlock
                        val viewModel = fragment.readerViewModel()
                        viewModel.disposables.add(
                            Completable.fromAction { AutoSubscribeHandler(viewModel).invoke(autoUnlock) }
                                .subscribeOn(Schedulers.io()).subscribe()
                        )
                    }
                    dialog.onParagraphCommentsChanged = ParagraphCommentToggleListener(fragment)
                    dialog.show(fragment.parentFragmentManager, "IssueReportDialog")
                    // The more layout in the settings view is switched off once the dialog is
                    // shown.
                    fragment.binding.readerSettingView.setMoreLayout(false)
                }
            }
        } else if (itemId == R.id.reader_menu_more_bookmark) {
            // Without a previous chapter, the current page must be a text page to be bookmarked.
            if (fragment.readerViewModel().currentChapter().previous != null ||
                fragment.binding.readerPageView.currentChapter!!.getImagePageFlag() == 0
            ) {
                // A flipped chapter gets no bookmark change, but the menus are still hidden below.
                if (!fragment.binding.readerPageView.currentChapter!!.isFlipped) {
                    // A non-empty bookmarkPosition means the page already has bookmarks, so this
                    // item toggles between removing and adding.
                    if (!fragment.binding.readerPageView.currentChapter!!.bookmarkPosition.isEmpty()) {
                        // Remove the bookmarks on the current page.
                        val viewModel = fragment.readerViewModel()
                        val chapterId = fragment.readerViewModel().currentChapter().id
                        val positions = fragment.binding.readerPageView.currentChapter!!.bookmarkPosition
                        val action = RemoveBookmarksAction(positions, viewModel, chapterId)
                        val disposable = Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe()
                        viewModel.disposables.add(disposable)
                    } else {
                        // Add a bookmark at the current position.
                        val detail = fragment.readerViewModel().currentChapter()
                        val viewModel = fragment.readerViewModel()
                        val chapterId = detail.id
                        // The position is taken from the page view and narrowed to Int before it
                        // is saved with the chapter's index and title.
                        val position = fragment.binding.readerPageView.getCurrentPosition().toInt()
                        val chapterIndex = fragment.chapterIndexOf(detail.id)
                        val chapterTitle = detail.title
                        val currentChapter = fragment.binding.readerPageView.currentChapter!!
                        val pages = currentChapter.pages
                        val markDesc: String
                        if (pages[currentChapter.pageIndex] is TextPage) {
                            // The description is the page text up to its fifth line.
                            val page = pages[currentChapter.pageIndex] as TextPage
                            val lines = page.lines
                            val lastLine = Math.min(4, lines.size - 1)
                            val end: Int
                            if (lines.size == 1) {
                                var length = 0
                                for (span in lines[lastLine].words) {
                                    length += span.length
                                }
                                // With one line, the end is its start plus the summed word
                                // lengths. For example, start 120 with words of length 5 and 7
                                // gives 132, so the whole line is kept.
                                end = lines[lastLine].start + length
                            } else {
                                end = lines[lastLine].start
                            }
                            // The description is cut from the chapter content, from the page's
                            // start position up to end.
                            markDesc = currentChapter.content.subSequence(page.startPosition, end).toString()
                        } else {
                            // Any page that is not a TextPage is saved with an empty description.
                            markDesc = ""
                        }
                        val action = ReaderSaveTask(
                            viewModel,
                            chapterId,
                            position,
                            chapterIndex,
                            chapterTitle,
                            markDesc
                        )
                        val disposable = Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe()
                        viewModel.disposables.add(disposable)
                    }
                }
            }
            // Menus hide after this item even when no bookmark changed.
            fragment.hideMenus()
        }
        // Every menu click is reported to the tracking helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackMenuItem(p0)
        return true
    }
}
