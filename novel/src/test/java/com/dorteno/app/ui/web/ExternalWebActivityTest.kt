/*
 * Opens the web screen the way the user tab's menu entry does. The menu link is fetched from the
 * user repository and routed through BannerRouter, and the activity is built from the intent the
 * router started on the application. The bridge is then taken from the WebView's shadow and the
 * test checks what the app does in answer to its calls: the user info returned, a toast, the menu
 * dialog, JavaScript evaluated back into the page, and closing.
 */
package com.dorteno.app.ui.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.web.JsBridge
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import router.BannerRouter
import standin.NovelServer
import start.AppRunner

/**
 * The H5 page of the user tab's menu entry, opened as the tab opens it. Robolectric's WebView runs no
 * script, so the page's calls are made on the bridge it was given, as the page's script would.
 */
@RunWith(AppRunner::class)
class ExternalWebActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun menuPageGetsTheBridgeAndItsCallsWork() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val app = RuntimeEnvironment.getApplication()
        // The link comes from the first menu item whose align is up; first throws if there is
        // none.
        val link = AppComponents.createUserRepository().getUserCenterMotionMenu(true).blockingFirst().first { it.align == "up" }.link
        // The router starts its activity from the application context, so the intent is read from
        // the application's shadow.
        BannerRouter().route(app, link, "mine")
        val activity = Robolectric.buildActivity(ExternalWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val webView = activity.requireViewById<WebView>(R.id.web_view)
        // The screen's content is the fragment tagged ExternalWebFragment; its view model and
        // child fragments are read below.
        val fragment = activity.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment

        // the page loads with the user and language added
        val loaded = shadowOf(webView).lastLoadedUrl
        // The link must be followed by the query user_id=1001&lang=; the language value itself is
        // left unchecked.
        assertTrue(loaded, loaded.startsWith("$link?user_id=1001&lang="))
        // AndroidProxy is the name the bridge is registered under on this WebView.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidProxy") as JsBridge

        // requestUserInfo returns a JSON string whose id is the signed-in user's id.
        assertEquals(1001, JSONObject(bridge.requestUserInfo()).getInt("id"))
        bridge.showMessageToast("""{"message":"Invitation sent"}""")
        // The toast is awaited through settle rather than read at once.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "Invitation sent" })

        // the page's own menu entry shows in the menu dialog, and choosing it calls the page back
        bridge.setupMenus("""[{"title":"Rules","action":"show_rules"}]""")
        // The menu is opened only after the view model holds at least one item.
        settle { fragment.viewModel.menuItems.value!!.isNotEmpty() }
        // performIdentifierAction runs the toolbar's more item as a tap would, and the MenuDialog
        // is then looked up in the fragment's child manager.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_more, 0)
        val dialog = fragment.childFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog
        assertTrue(settle { "Rules" in texts(dialog.requireView()) })
        (findText(dialog.requireView(), "Rules").parent as View).performClick()
        // Choosing the entry evaluates JavaScript that contains the entry's action, show_rules
        // here.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("show_rules"))

        bridge.close()
        // close() on the bridge finishes the activity.
        assertTrue(settle { activity.isFinishing })
    }

    /**
     * Searches depth-first for the first TextView with exactly this text. A branch without it
     * throws, runCatching turns that into null so the next child is tried, and first() throws when
     * no child matches.
     */
    private fun findText(view: View, text: String): View = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence()
            .mapNotNull { runCatching { findText(view.getChildAt(it), text) }.getOrNull() }.first()
        else -> throw NoSuchElementException(text)
    }
}
