package com.dorteno.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestDriver
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorteno.app.ui.main.MainActivity
import dmw.comicworld.app.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import java.time.Duration

/**
 * For tests that run the novel app as it joins itself (DortenoApplication, the screens, the backend
 * stand-in) under start.AppRunner.
 */
object NovelTests {
    /** The stand-in, its address in the app's base URL setting; from @BeforeClass, before the app is made. */
    @JvmStatic
    fun startServer(): NovelServer = NovelServer.start().also { server = it; System.setProperty("novel.api.url", it.url()) }

    /** The stand-in startServer() started last: answersAfter() holds its answers. */
    private var server: NovelServer? = null

    /**
     * Runs [make] (a screen set up, or made by a tap) and the main looper, the stand-in's answers held until then:
     * a screen asks as it is made and listens a moment later, and a network answer comes after both.
     */
    fun <T> answersAfter(make: () -> T): T = synchronized(server ?: this) { make().also { shadowOf(Looper.getMainLooper()).idle() } }

    /** Waits until the app's store holds the signed-in user (it takes it from the database a moment after a sign-in). */
    fun awaitSignedIn() = org.junit.Assert.assertTrue(settle { group.deny.goodbook.injection.AppComponents.isUserLoggedIn() && !group.deny.goodbook.injection.AppComponents.isVisitor() })

    /**
     * Runs the main looper, the app's requests running on their threads, until [done] holds (at most about 9 s).
     * A check that throws (a null that a later answer sets) reads as not yet; the last check throws as it will.
     */
    fun settle(done: () -> Boolean): Boolean {
        val holds = { try { done() } catch (notYet: RuntimeException) { false } }
        repeat(180) {
            if (holds()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        // a loaded machine: up to 15 s more of real time, the main looper's clock left as it is
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            if (holds()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return done()
    }

    /** The texts shown below [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * WorkManager's test driver in place of the one the app made at its start: the work the app
     * enqueues from now on (through m_2.a and d_2.a, as the Application set them) runs on it, a
     * worker as soon as its constraints and delay are met (at once for most).
     */
    fun testWorkManager(): TestDriver {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        com.facebook.appevents.m_2.a = WorkManager.getInstance(app)
        com.bumptech.glide.d_2.a = WorkManager.getInstance(app)
        return WorkManagerTestInitHelper.getTestDriver(app)!!
    }

    /** The latest run of the unique work [name] (a worker's class name, as the app names its work), null before any. */
    fun workInfo(name: String): WorkInfo? =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** Settles until the unique work [name] has run once: finished, or waiting to retry; its latest state. */
    fun ran(name: String): WorkInfo? {
        settle { workInfo(name)?.let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } == true }
        return workInfo(name)
    }
    /** Opens the activity that [intent] names, as the screen that started it would (its loading goes on: settle for it). */
    @Suppress("UNCHECKED_CAST")
    fun <A : android.app.Activity> open(intent: android.content.Intent): A {
        val type = Class.forName(intent.component!!.className) as Class<A>
        return answersAfter { org.robolectric.Robolectric.buildActivity(type, intent).setup().get() }
    }

    /** The main screen on its user tab (the privacy agreement agreed before), its account row loaded. */
    fun userTab(): com.dorteno.app.ui.main.MainActivity {
        group.deny.goodbook.injection.AppComponents.store.cacheStore.putBoolean("is_first_open", false)
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(app, com.dorteno.app.ui.main.MainActivity::class.java).putExtra("tab", "user")
        return org.robolectric.Robolectric.buildActivity(com.dorteno.app.ui.main.MainActivity::class.java, intent).setup().get()
            .also { main -> settle { main.findViewById<View>(dmw.comicworld.app.R.id.cl_sign_in) != null } }
    }

    /** The email code the stand-in "mails" (prints on its standard output) while [action] runs. */
    fun emailCode(action: () -> Unit): String {
        val out = java.io.ByteArrayOutputStream()
        val console = System.out
        System.setOut(java.io.PrintStream(out, true))
        try {
            action()
            settle { "email code for" in out.toString() }
        } finally {
            System.setOut(console)
        }
        return Regex("email code for \\S+: (\\d+)").findAll(out.toString()).last().groupValues[1]
    }

    /**
     * Asks the stand-in directly (form fields, as the app's requests carry them), signed in as [email]
     * when given: what it stored, as another client sees it.
     */
    fun ask(server: NovelServer, endpoint: String, fields: Map<String, String> = emptyMap(), email: String? = null, password: String? = null): org.json.JSONObject {
        fun post(path: String, form: Map<String, String>, token: String?): org.json.JSONObject {
            val connection = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            token?.let { connection.setRequestProperty("Authorization", it) }
            connection.outputStream.use { out ->
                out.write(form.entries.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return org.json.JSONObject(stream.bufferedReader().readText())
        }
        val token = email?.let { post("v1/auth.email_login", mapOf("email" to it, "password" to password!!), null).getString("token") }
        return post(endpoint, fields, token)
    }

    /** The main screen opened on [tab] (bookshelf, recommend, genres, user; the privacy agreement agreed before), once [ready] holds. */
    fun mainTab(tab: String, ready: (com.dorteno.app.ui.main.MainActivity) -> Boolean): com.dorteno.app.ui.main.MainActivity {
        group.deny.goodbook.injection.AppComponents.store.cacheStore.putBoolean("is_first_open", false)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), com.dorteno.app.ui.main.MainActivity::class.java).putExtra("tab", tab)
        return org.robolectric.Robolectric.buildActivity(com.dorteno.app.ui.main.MainActivity::class.java, intent).setup().get()
            .also { main -> settle { ready(main) } }
    }

    /** The fragment of [type] shown anywhere in [activity] (child fragments included), else null. */
    fun <F : androidx.fragment.app.Fragment> fragment(activity: androidx.fragment.app.FragmentActivity, type: Class<F>): F? {
        fun find(fragments: List<androidx.fragment.app.Fragment>): F? = fragments.firstNotNullOfOrNull {
            if (type.isInstance(it) && it.isVisible) type.cast(it) else find(it.childFragmentManager.fragments)
        }
        return find(activity.supportFragmentManager.fragments)
    }

    /** Taps the shown text [text] below [view] as a finger would: the nearest clickable view holding it. */
    fun tapText(view: View, text: String) {
        var target: View = viewWithText(view, text) ?: throw AssertionError("no \"$text\" in " + texts(view))
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown view below [view] whose text is [text] (a TextView), else null. */
    fun viewWithText(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The main screen as a user opens it: on a first start it shows the privacy agreement, which is
     * accepted, and the screen gets the intent the agreement sends, as on a device; later starts go
     * straight to the tabs. The screen then routes links and listens for sign-ins.
     */
    fun openMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        settle { main.findViewById<View>(R.id.privacy_agree) != null || main.supportFragmentManager.findFragmentByTag("MainFragment") != null }
        main.findViewById<View>(R.id.privacy_agree)?.let {
            it.performClick()
            controller.newIntent(shadowOf(main).nextStartedActivity)
        }
        settle { main.supportFragmentManager.findFragmentByTag("MainFragment") != null }
        return controller
    }
}
