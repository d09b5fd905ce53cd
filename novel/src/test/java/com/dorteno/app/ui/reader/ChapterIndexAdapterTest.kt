/*
 * Builds a ChapterIndexAdapter directly, with the default options for theme "theme.1" and no
 * server or sign-in. It fills the adapter with three chapters of book 7 and reads each row's vip
 * icon through Robolectric's drawable shadow. The adapter is checked once with only chapter 3 in
 * unlockedChapterIds, then again with isAllUnlocked set.
 */
package com.dorteno.app.ui.reader

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.model.ChapterItem
import dmw.comicworld.app.R
import group.deny.reader.config.OptionLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.ThemeProvider

/** The catalog's lock rule: a paid chapter shows a lock until it is bought or the whole book is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterIndexAdapterTest {

    @Test
    fun paidChaptersLockUntilBoughtFreeOnesShowNoIcon() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = ChapterIndexAdapter(context, OptionLoader.createDefault(ThemeProvider.getTheme("theme.1")))
        // vip = 1 marks a chapter as paid; "Bought" is paid too, and only unlockedChapterIds sets
        // it apart.
        adapter.chapters.addAll(
            listOf(ChapterItem(1, 7, "Free", 0, 0, vip = 0), ChapterItem(2, 7, "Paid", 1, 10, vip = 1), ChapterItem(3, 7, "Bought", 2, 10, vip = 1))
        )
        adapter.unlockedChapterIds.add(3)
        // The icon of each row: null when hidden, else the drawable's resource.
        fun icons(): List<Int?> = (0 until adapter.count).map { position ->
            val icon = adapter.getView(position, null, FrameLayout(context)).findViewById<ImageView>(R.id.reader_index_vip)!!
            // createdFromResId gives the drawable's resource id, so rows compare against
            // R.drawable values.
            if (icon.visibility != View.VISIBLE) null else shadowOf(icon.drawable).createdFromResId
        }
        // Traced: chapter 1 is free, so null; chapter 2 is paid and not unlocked, so the lock;
        // chapter 3 is in unlockedChapterIds, so the unlock icon.
        assertEquals(listOf(null, R.drawable.ic_lock_vip, R.drawable.ic_unlock_vip), icons())
        adapter.isAllUnlocked = true
        // With the whole book unlocked, paid chapter 2 shows the unlock icon as well, and the free
        // chapter still shows none.
        assertEquals(listOf(null, R.drawable.ic_unlock_vip, R.drawable.ic_unlock_vip), icons())
    }
}
