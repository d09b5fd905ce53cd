/*
 * Unit-tests two parts of the user tab without a server. One is how MineController places menu
 * entries around its fixed account, top and bottom rows. The other is how MineTopGroupItem shows
 * badge counts and dots. The rows lambda idles the main looper, where the models are built, and
 * names each model so the order can be compared as a list of strings.
 */
package com.dorteno.app.ui.mine

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.model.Badge
import app.model.MotionMenu
import app.model.RedDot
import com.dorteno.app.ui.mine.epoxy_models.MineAccountInfoItemModel
import com.dorteno.app.ui.mine.epoxy_models.MineBottomGroupItemModel
import com.dorteno.app.ui.mine.epoxy_models.MineTopGroupItem
import com.dorteno.app.ui.mine.epoxy_models.MineTopGroupItemModel_
import com.dorteno.app.ui.mine.epoxy_models.MyMotionGridMenuModel
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user tab's rows: which grid a menu entry lands in, and how the top row's badges show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineRulesTest {

    /**
     * Entries differ only by id and align; the id is passed in two argument positions.
     */
    private fun menu(id: Int, align: String) = MotionMenu(id, "menu $id", 0, "", "", id, "", "", align)

    @Test
    fun menuEntriesGoAboveOrBelowTheBottomGroupByAlign() {
        val controller = MineController()
        val rows = {
            shadowOf(Looper.getMainLooper()).idle()
            controller.adapter.copyOfModels.map { model ->
                when (model) {
                    is MyMotionGridMenuModel -> "menus " + model.motionMenus!!.map { it.id }
                    is MineAccountInfoItemModel -> "account"
                    is MineTopGroupItemModel_ -> "top"
                    is MineBottomGroupItemModel -> "bottom"
                    else -> model.javaClass.simpleName
                }
            }
        }
        // up goes to a grid between the top row and the bottom group, and down goes to a grid
        // after the bottom group. An empty align, as for menu 4, lands in neither. Within a grid
        // the list order is kept, so 2 comes before 3.
        controller.setMotionMenu(listOf(menu(1, "up"), menu(2, "down"), menu(3, "down"), menu(4, "")))
        assertEquals(listOf("account", "top", "menus [1]", "bottom", "menus [2, 3]"), rows())
        // no entry aligned up: no grid above the bottom group
        controller.setMotionMenu(listOf(menu(2, "down")))
        // With no up entry, the upper grid is left out entirely rather than shown empty.
        assertEquals(listOf("account", "top", "bottom", "menus [2]"), rows())
    }

    @Test
    fun messageCountIsCappedAndAnAbsentDotKeepsItsState() {
        val item = MineTopGroupItem(RuntimeEnvironment.getApplication())
        val count = { item.requireViewById<TextView>(R.id.message_text) }
        val rewardsDot = { item.requireViewById<View>(R.id.earn_rewards_red_dot).visibility }
        // The third dot carries the message count, so 120 is shown as 99+. The first dot, shown
        // with count 0, drives the rewards dot.
        item.badge = Badge(RedDot(true, 0), null, RedDot(true, 120), null)
        item.bindBadge()
        assertEquals("99+", count().text.toString())
        assertEquals(View.VISIBLE, rewardsDot())

        // A null first entry leaves the rewards dot as it was instead of hiding it.
        item.badge = Badge(null, null, RedDot(true, 42), null)
        item.bindBadge()
        assertEquals("42", count().text.toString())
        // the rewards entry was absent this time: its dot stays as it was
        assertEquals(View.VISIBLE, rewardsDot())

        // A dot set to false hides its view whatever its count, so 3 is not shown.
        item.badge = Badge(RedDot(false, 0), null, RedDot(false, 3), null)
        item.bindBadge()
        assertEquals(View.GONE, count().visibility)
        assertEquals(View.GONE, rewardsDot())
    }
}
