/*
 * Starts an exit-pop backend from ActionPopLayoutTest once for the class and opens the main screen
 * with that pop. It then presses back and settles until a fragment tagged ExitDialog has been
 * added.
 */
package com.dorteno.app

import com.dorteno.app.NovelTests.settle
import com.dorteno.app.worker.actiondialog.ActionPopLayoutTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.NovelServer
import start.AppRunner

/** An exit pop of a layout this version cannot show leaves the back key to the main screen. */
@RunWith(AppRunner::class)
class ActionDialogDelegateFragmentTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = ActionPopLayoutTest.exitPopServer(7) }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun backOverAnExitPopOfAnUnknownLayoutAsksToExit() {
        val main = ActionPopLayoutTest.mainWithExitPop()
        main.onBackPressed()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("ExitDialog") != null })
    }
}
