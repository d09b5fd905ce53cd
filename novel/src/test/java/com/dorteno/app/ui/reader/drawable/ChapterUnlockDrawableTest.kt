/*
 * Draws ChapterUnlockDrawable for chosen prices, coins, unlock types and sign-in states. drawn
 * draws it onto a 1080 by 1920 bitmap and returns, in a fixed order, whether each of five button
 * rects is filled.
 */
package com.dorteno.app.ui.reader.drawable

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import group.deny.reader.config.OptionLoader
import ld.CoverLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import theme.ThemeProvider

/** The buttons of a locked chapter's page, which the page's taps are tested against. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterUnlockDrawableTest {

    private fun drawn(price: Int, coins: Int, unlockType: Int, loggedIn: Boolean): List<Boolean> {
        val layout = CoverLayout(1080f, 1920f, OptionLoader.createDefault(ThemeProvider.getTheme("theme.1")))
        val drawable = ChapterUnlockDrawable(
            RuntimeEnvironment.getApplication(), layout, 0f, "", price, 0, price, unlockType, coins, 0, loggedIn
        )
        drawable.setBounds(0, 800, 1080, 1920)
        drawable.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        // Which buttons are drawn: sign in, get coins, unlock the book, unlock the chapter, bulk unlock.
        return with(drawable) {
            listOf(rectButtonSignIn, rectButtonUnlockCoins, rectButtonUnlock, rectChapterUnlock, rectBulkUnlock)
                .map { !it.isEmpty }
        }
    }

    @Test
    fun signInFirstThenCoinsWhenShortThenUnlockByType() {
        // Not signed in: only sign in, though 100 coins cover the price of 10.
        assertEquals(listOf(true, false, false, false, false), drawn(10, 100, 1, loggedIn = false))
        // 9 coins against a price of 10: only get coins.
        assertEquals(listOf(false, true, false, false, false), drawn(10, 9, 1, loggedIn = true))
        // 10 coins cover 10 with unlock type 4: the book unlock alone.
        assertEquals(listOf(false, false, true, false, false), drawn(10, 10, 4, loggedIn = true))
        // 10 coins with type 1: chapter unlock and bulk unlock together.
        assertEquals(listOf(false, false, false, true, true), drawn(10, 10, 1, loggedIn = true))
    }
}
