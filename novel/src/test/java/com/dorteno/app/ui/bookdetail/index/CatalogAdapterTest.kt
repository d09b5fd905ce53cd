/*
 * Builds CatalogAdapter directly with three chapters and inflates each row through getView to read
 * the lock and unlock icons from the CatalogItemHolder kept in the row's tag. Row 0 shows neither
 * icon, row 1 shows the lock, and row 2 shows the unlock because its id is in unlockedChapterIds;
 * setting allUnlocked shows the unlock icon on every row.
 */
package com.dorteno.app.ui.bookdetail.index

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.model.ChapterItem
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogAdapterTest {
    /**
     * The app theme wraps the context so the row layout's themed attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun vipChaptersShowLockUntilBoughtAndAllShowUnlockWhenTheWholeBookIsBought() {
        val adapter = CatalogAdapter(
            context,
            arrayListOf(ChapterItem(1, 9, "One", 0, 0, 0), ChapterItem(2, 9, "Two", 1, 5, 1), ChapterItem(3, 9, "Three", 2, 5, 1))
        )
        // Chapter 3 counts as bought, so its row shows the unlock icon, while chapter 2 with the
        // same last two fields shows the lock.
        adapter.unlockedChapterIds.add(3)
        fun icons(position: Int): Pair<Int, Int> {
            val holder = adapter.getView(position, null, FrameLayout(context)).tag as CatalogItemHolder
            return holder.lockIcon.visibility to holder.unlockIcon.visibility
        }
        assertEquals("One", (adapter.getView(0, null, FrameLayout(context)).tag as CatalogItemHolder).nameView.text)
        assertEquals(View.GONE to View.GONE, icons(0))
        assertEquals(View.VISIBLE to View.GONE, icons(1))
        assertEquals(View.GONE to View.VISIBLE, icons(2))

        // allUnlocked applies even to the first chapter, which showed no icon before.
        adapter.allUnlocked = true
        assertEquals(View.GONE to View.VISIBLE, icons(0))
        assertEquals(View.GONE to View.VISIBLE, icons(1))
    }
}
