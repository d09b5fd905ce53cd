/*
 * Drives a visitor from a locked chapter through the email login and back into the reader. The
 * work manager and user tab are started so the visitor sign-in worker runs; then the reader opens
 * at (1, 103) and the sign-in button the offer drew is tapped. The login activity is built from
 * the recorded intent and filled in. Once it finishes and the user is stored, its result is handed
 * back to the reader, whose chapter must reload for the signed-in account.
 */
package com.dorteno.app.ui.reader

import android.view.View
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.login.LoginActivity
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A visitor on a paid chapter signs in from its page: back in the reader, the chapter is the signed-in reader's. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInFromLockedChapterTest {
    companion object {
        /**
         * One server for the class, started before its test and stopped after it.
         */
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun theChapterReloadsForTheSignedInReader() {
        NovelTests.testWorkManager()
        NovelTests.userTab()
        NovelTests.ran("UuidLoginWorker")
        assertTrue(settle { AppComponents.isVisitor() })
        val fragment = ReaderTests.open(1, 103)
        val page = fragment.binding.readerPageView
        // Taps where the offer drew its sign-in button; that rect is empty unless the button was
        // drawn.
        ReaderTests.tap(page, page.discountLabel!!.backgroundDrawable!!.rectButtonSignIn)
        val reader = shadowOf(fragment.requireActivity())
        // The started login is only recorded here, so the same intent is kept and later answered
        // with receiveResult.
        val request = reader.nextStartedActivityForResult.intent
        val login = NovelTests.open<LoginActivity>(request)
        login.findViewById<View>(R.id.login_email)!!.performClick()
        // The email form appears only after the email option is picked, so the test waits for its
        // field before typing.
        settle { login.findViewById<View>(R.id.edit_email) != null }
        login.findViewById<EditText>(R.id.edit_email)!!.setText("reader@example.com")
        login.findViewById<EditText>(R.id.edit_pwd)!!.setText("secret123")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        assertTrue(settle { login.isFinishing })
        // the app's store takes the user a moment after the sign-in, while the login screen closes
        NovelTests.awaitSignedIn()
        // The login's own result code and intent go back to the reader only after awaitSignedIn
        // has seen the stored user.
        reader.receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // This message replaces the visitor's sign-in message, so the reload ran for the signed-in
        // account.
        assertTrue(settle { page.currentChapter!!.content == "not enough coins to read this chapter" })
    }
}
