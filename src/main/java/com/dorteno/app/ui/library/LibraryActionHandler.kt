/*
 * Handles banner taps, the toolbar cancel item and a one-value Rx source for the library screen,
 * casting the shared owner to whatever each callback needs. A banner tap first tries to route the
 * operation's URL. Analytics are logged only when routing succeeds; otherwise a fallback activity
 * is opened. The cancel item undoes the edit mode that LibraryClickListener action 4 enters.
 */
package com.dorteno.app.ui.library

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.FolderPageBinding
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import router.BannerRouter
import elritix.io.component.widget.BannerView
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * owner must be a LibraryFragment for onItemClick (the banner) and onMenuItemClick, and a RecommendDialogViewModel for f.
 */
class LibraryActionHandler(
    val owner: Any,
) : BannerView.OnItemClickListener, Toolbar.OnMenuItemClickListener, SingleOnSubscribe<Any> {

    override fun onItemClick(banner: BannerView, view: View, item: BannerView.BannerItem, position: Int) {
        val fragment = owner as LibraryFragment
        val op = (item as LibraryBannerItem).operation
        // The route call returns whether it could handle op.url, and that result picks between
        // logging and the fallback below.
        val handled = BannerRouter().route(fragment.requireContext(), op.url, "library")
        if (handled) {
            i_2.a.logEvent(
                bundleOf(
                    "position" to "18",
                    "event_id" to op.id.toString()
                ), "event_banner_click"
            )
            SensorsAnalytics.trackBannerClick(
                op.id.toString(),
                op.popPosition.toString(),
                op.eventId,
                op.groupId.toString())
        }
        // When routing fails, the intent returned for the fragment's context gets
        // source_page=library and is started.
        if (!handled) {
            val intent = com.bumptech.glide.d_2.z(fragment.requireContext())
            intent.putExtra("source_page", "library")
            fragment.startActivity(intent)
        }
    }

    /**
     * Emits the view model's current books once as the single success value.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val viewModel = owner as RecommendDialogViewModel
        emitter.onSuccess(viewModel.books)
    }

    /**
     * Only the cancel item does any work here. The method always returns false, so the click is
     * never reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = owner as LibraryFragment
        if (item.itemId == R.id.bookshelf_manager_cancel) {
            // If isLoaded is false, the click is only tracked and nothing changes.
            if (!fragment.isLoaded) {
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return false
            }
            fragment.isLoaded = false
            fragment.viewModel.menuClicks.onNext(true)
            val binding = fragment.binding as FolderPageBinding
            // Restores history, edit and more and hides cancel, which is the reverse of the
            // toolbar change made when edit mode is entered.
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = true
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
            fragment.setSelectMode(false)
            // The folder header is touched only when the folder background is visible and the name
            // field is not focusable. In that case folderTop is hidden and the folder name mode is
            // updated with (true, false, false).
            if (binding.bgFolderView.isVisible) {
                if (!binding.etFolderName.isFocusable) {
                    binding.folderTop.visibility = View.INVISIBLE
                    fragment.updateFolderNameMode(true, false, false)
                }
            }
        }
        // Reached for every item id, so all menu clicks are tracked.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return false
    }
}
