/*
 * Starts a NovelServer whose store sets the exit action of the APP pop to layout_type 2, opens the
 * main activity on its bookshelf tab and presses back, expecting a dialog with the pop's title.
 * The companion object holds one server for the whole class: startServer runs before any test and
 * stopServer after all of them, so every test reads the same store. mainWithExitPop waits until
 * the ActionDialogDelegateFragment is attached and the APP page in the application component has
 * an exit action, so the back press has a pop to show.
 */
package com.dorteno.app.worker.actiondialog

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.main.MainActivity
import com.dorteno.app.ui.reader.ReaderTests
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import standin.NovelServer
import start.AppRunner

/** A server pop of the second layout (cover, title, button) shows in its own layout. */
@RunWith(AppRunner::class)
class ActionPopLayoutTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = exitPopServer(2) }

        /** The stand-in, its APP exit pop in [layoutType]. */
        @Suppress("UNCHECKED_CAST")
        fun exitPopServer(layoutType: Int): NovelServer = ReaderTests.startServer(ReaderTests.store { store ->
            val app = (store["pops"] as Map<String, Any?>)["APP"] as Map<String, Any?>
            ((app["actions"] as Map<String, Any?>)["exit"] as MutableMap<String, Any?>)["layout_type"] = layoutType
        })

        /** The main screen once its pop delegate holds the APP exit pop. */
        fun mainWithExitPop(): MainActivity {
            val main = NovelTests.mainTab("bookshelf") { it.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") != null }
            assertTrue(settle { (main.application as com.dorteno.app.DortenoApplication).appComponent!!.pages["APP"]?.actions?.get("exit") != null })
            return main
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun anExitPopOfLayoutTwoShowsItsTitle() {
        val main = mainWithExitPop()
        main.onBackPressed()
        // The dialog appears some time after the back press, so the test polls through settle
        // instead of checking the latest dialog at once.
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue("Before you go, read on" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
