package com.dorteno.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.dorteno.app.NovelTests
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
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner
import java.io.File

/** The profile from the user tab: the account loaded from the stand-in, a new nickname and avatar sent to it. */
@RunWith(AppRunner::class)
class ProfileTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun stored() = NovelTests.ask(server, "v1/user.info", email = "reader@example.com", password = "secret123")

    @Test
    fun nicknameAndAvatar() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        val main = userTab()
        main.findViewById<View>(R.id.cl_sign_in)!!.performClick()
        val profile = open<ProfileActivity>(shadowOf(main).nextStartedActivity)
        assertTrue(settle { texts(profile.window.decorView).containsAll(listOf("Quiet Reader", "1001")) })

        // The avatar: a picture picked from the gallery, cropped (uCrop's stand-in keeps it whole) and uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val picture = File(profile.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        profile.findViewById<View>(R.id.top_header)!!.performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(settle { stored().optString("avatar").endsWith("/1001.png") })
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.user_info_page_upload_complete) })

        // The nickname: the edit item opens the field, an empty name is refused, a new one is sent.
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)!!
        val nickname = profile.findViewById<EditText>(R.id.nick_name)!!
        toolbar.menu.performIdentifierAction(R.id.profile_edit, 0)
        assertTrue(nickname.isEnabled)
        nickname.setText("  ")
        toolbar.menu.performIdentifierAction(R.id.profile_edit, 0)
        assertEquals("Please enter a nickname", ShadowToast.getTextOfLatestToast())
        nickname.setText("Night Owl")
        toolbar.menu.performIdentifierAction(R.id.profile_edit, 0)
        assertTrue(settle { stored().getString("nick") == "Night Owl" })
        // Saved, the screen says so and closes; the user stays signed in.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.nickname_updated) })
        assertEquals(1001, AppComponents.getUserId())
    }

    @Test
    fun logOutSignsInAsAGuest() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        NovelTests.awaitSignedIn()
        val main = userTab()
        main.findViewById<View>(R.id.cl_sign_in)!!.performClick()
        val profile = open<ProfileActivity>(shadowOf(main).nextStartedActivity)
        assertTrue(settle { "1001" in texts(profile.window.decorView) })
        // log out: the reader leaves, the device-id login makes the app a guest again and the screen closes
        profile.findViewById<View>(R.id.profile_loginout)!!.performClick()
        assertTrue(settle { AppComponents.isVisitor() && profile.isFinishing })
    }
}
