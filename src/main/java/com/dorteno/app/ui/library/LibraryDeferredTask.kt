/*
 * Runs one deferred step on the library fragment, chosen by kind. The steps are: showing the drag
 * guide over the first shelf item, ensuring the item animator, showing the long-click guide, or
 * smooth-scrolling the shelf to the top. Fragment state is checked when the task runs, not when it
 * is created, and kind 1 is the only branch with no check.
 */
package com.dorteno.app.ui.library

import android.view.View
import app.binding.FolderPageBinding
import dmw.comicworld.app.R
import group.deny.highlight.Highlight
import app.highlight.HighlightState
import com.facebook.appevents.m_2
import kotlin.jvm.internal.Ref

class LibraryDeferredTask(
    val fragment: LibraryFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
        if (fragment.isVisible && !fragment.isDetached) {
            // Both views come from adapter position 0. One is the book root and the other is the
            // cover wrapper used as the highlight target.
            val innerView = fragment.selectAdapter.getViewByPosition(0, R.id.library_book_root)
            var moveView = fragment.selectAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap)
            // Use the folder cover when the first item is not shown as a book
            if (moveView == null || (innerView != null && innerView.visibility != View.VISIBLE)) {
                moveView =
                    fragment.selectAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap_folder)
            }
            // If neither cover view exists, no guide is shown and dragGuideShown stays unchanged.
            if (moveView != null) {
                // The guide is marked as shown in the fragment, and show_library_drag_guide=true
                // is passed through m_2.k().
                fragment.dragGuideShown = true
                m_2.k().l("show_library_drag_guide", true)
                val highlight = Highlight(fragment.requireActivity())
                val parameterBlock: () -> HighlightState = {
                    DragGuideHighlight(Ref.ObjectRef<View>().also { it.element = moveView })()
                }
                // The highlighted view is added only while this Highlight is not showing.
                if (!highlight.isShowing) {
                    highlight.highlightViews.add(listOf(parameterBlock()))
                }
                // Dismissing the drag guide leads into the long-click guide, unless the fragment
                // has since been detached.
                highlight.onDismiss = {
                    if (!fragment.isDetached) {
                        fragment.showLongClickGuide()
                    }
                }
                highlight.show()
            }
        }
            }
            1 -> {
        fragment.ensureItemAnimator()
            }
            2 -> {
        // When the fragment is not resumed, the step is not run. needScrollOnResume is set
        // instead, so the work can happen on resume.
        if (!fragment.isResumed) {
            fragment.needScrollOnResume = true
            return
        }
        if (fragment.isVisible && !fragment.isDetached) {
            fragment.showLongClickGuide()
        }
            }
            // Kinds 3 and 5 do the same thing: scroll the shelf to position 0 when the fragment is
            // visible.
            3 -> {
        if (fragment.isVisible) {
            (fragment.binding as FolderPageBinding).shelfList.smoothScrollToPosition(0)
        }
            }
            // This branch checks only for detachment, not visibility.
            4 -> {
        if (!fragment.isDetached) {
            fragment.showLongClickGuide()
        }
            }
            5 -> {
        if (fragment.isVisible) {
            (fragment.binding as FolderPageBinding).shelfList.smoothScrollToPosition(0)
        }
            }
            else -> {
        if (fragment.isVisible && !fragment.isDetached) {
            fragment.showLongClickGuide()
        }
            }
        }
    }
}
