package com.dorteno.app

import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.reader.ReaderTests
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

        @Suppress("UNCHECKED_CAST")
        @JvmStatic @BeforeClass
        fun startServer() {
            server = ReaderTests.startServer(ReaderTests.store { store ->
                val app = (store["pops"] as Map<String, Any?>)["APP"] as Map<String, Any?>
                ((app["actions"] as Map<String, Any?>)["exit"] as MutableMap<String, Any?>)["layout_type"] = 7
            })
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun backOverAnExitPopOfAnUnknownLayoutAsksToExit() {
        val main = NovelTests.mainTab("bookshelf") { it.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") != null }
        assertTrue(settle { (main.application as DortenoApplication).appComponent!!.pages["APP"]?.actions?.get("exit") != null })
        main.onBackPressed()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("ExitDialog") != null })
    }
}
