package com.dorteno.app.ui.login

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.userTab
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.NovelServer
import start.AppRunner

/** A first start without an account: the app signs in as a visitor (the device-id login) and the user tab shows its id. */
@RunWith(AppRunner::class)
class GuestLoginTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun visitorAccountAtStart() {
        NovelTests.testWorkManager()
        val main = userTab()
        NovelTests.ran("UuidLoginWorker")
        assertTrue(settle { AppComponents.getUserId() > 2000 })
        val id = AppComponents.getUserId()
        assertTrue(settle { texts(main.window.decorView).any { it.contains(id.toString()) } })
    }
}
