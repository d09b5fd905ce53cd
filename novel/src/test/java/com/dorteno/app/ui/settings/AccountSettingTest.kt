/*
 * Tests the account settings of a reader signed in by email: the masked email shown, then linking
 * and unlinking LINE. linked asks the server directly which platforms are bound, so each step is
 * checked there as well as on screen. The LINE link is driven by a system property holding the
 * token and by answering the started activity with RESULT_OK. Unlinking goes through the confirm
 * dialog the settings fragment adds to its child fragment manager.
 */
package com.dorteno.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.emailCode
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.userTab
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** Account settings: the email and linked accounts loaded from the stand-in; linking and unlinking LINE. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class AccountSettingTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun linked(): List<String> {
        // Signs in to the server as the same account, apart from the app's state, and maps each
        // entry to its platform name in the server's order.
        val accounts = NovelTests.ask(server, "v1/user.bind_account", email = "reader@example.com", password = "secret123").getJSONArray("accounts")
        return (0 until accounts.length()).map { accounts.getJSONObject(it).getString("platform") }
    }

    @Test
    fun linkAndUnlinkLine() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        val account = accountSettings()
        // The masked form keeps the first two characters and the domain.
        assertTrue(settle { texts(account.window.decorView).contains("re***@example.com") })
        val screen = (account as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments[0]
        // The screen's own first list (the email alone) is drawn before LINE is linked, so it can't land over the new one.
        val bound = screen.javaClass.getDeclaredField("bindAccountCount").apply { isAccessible = true }
        assertTrue(settle { bound.getInt(screen) == 1 })

        // The token the link is expected to use; the answered intent below is empty, so this
        // property is the only token the test supplies.
        System.setProperty("novel.line.token", "line-link-3")
        account.findViewById<View>(R.id.link_to_line)!!.performClick()
        val started = shadowOf(account).nextStartedActivityForResult
        // Answers the started sign-in with success and an empty intent.
        shadowOf(account).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        assertTrue(settle { texts(account.window.decorView).contains("(Quiet Reader)") })
        assertEquals("Bind account successful", toast())
        // In server order: email first, then the new LINE entry.
        assertEquals(listOf("email", "line"), linked())

        // With LINE bound, the same button now opens the confirm dialog instead of a sign-in.
        account.findViewById<View>(R.id.link_to_line)!!.performClick()
        // The dialog is added asynchronously, so the test waits for its tag before looking it up.
        settle { screen.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") != null }
        val confirm = screen.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as com.dorteno.app.ui.settings.account.UnbindConfirmDialog
        confirm.dialog!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertTrue(settle { toast() == "Unbind successfully" })
        // Only the email binding remains.
        assertEquals(listOf("email"), linked())
    }
}
