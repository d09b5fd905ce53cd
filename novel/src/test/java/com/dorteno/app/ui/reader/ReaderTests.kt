package com.dorteno.app.ui.reader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dorteno.app.NovelTests
import group.deny.goodbook.injection.AppComponents
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.squareup.moshi.Moshi
import standin.NovelServer
import java.io.File
import java.time.Duration

/** Opening the reader as its callers do, and touching its pages, for the reader's tests. */
object ReaderTests {
    /** Signs the reader in, once the app's store holds the user (it takes it from the database a moment later). */
    fun signIn() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        NovelTests.awaitSignedIn()
    }

    /** The reader on [bookId] as book detail's read button opens it (ids as text; chapter 0: where the reader left off), once its page shows. */
    fun open(bookId: Int, chapterId: Int = 0): ReaderFragment {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ReaderActivity::class.java).putExtra("book_id", bookId.toString())
            .putExtra("chapter_id", chapterId.toString()).putExtra("source_page", "details")
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        val activity = controller.get()
        controllers[activity] = controller
        val fragment = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
        NovelTests.settle { fragment.binding.readerPageView.currentChapter != null }
        return fragment
    }

    private val controllers = HashMap<android.app.Activity, ActivityController<ReaderActivity>>()

    /** Leaves the reader (back to the screen before it): paused, stopped and destroyed. */
    fun close(fragment: ReaderFragment) {
        controllers.remove(fragment.requireActivity())!!.pause().stop().destroy()
    }

    /** A finger's tap at ([x], [y]) as fractions of the view's size. */
    fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * x, view.height * y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, view.width * x, view.height * y, 0))
    }

    /** A tap in the middle of [rect] (the page's own coordinates), e.g. a button drawn on a locked chapter's page. */
    fun tap(view: View, rect: RectF) = tap(view, rect.centerX() / view.width, rect.centerY() / view.height)

    /** The stand-in's store, changed by [change]: start the stand-in on it with [startServer] in a test class's @BeforeClass. */
    @Suppress("UNCHECKED_CAST")
    fun store(change: (MutableMap<String, Any?>) -> Unit): File {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val source = generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/novel/data/store.json") }.first { it.isFile }
        val store = adapter.fromJson(source.readText()) as MutableMap<String, Any?>
        change(store)
        return File.createTempFile("store", ".json").apply { deleteOnExit(); writeText(adapter.toJson(store)) }
    }

    /** The store with the reader's account (reader@example.com) holding [coins]. */
    @Suppress("UNCHECKED_CAST")
    fun storeWithCoins(coins: Int): File = store { store ->
        (store["users"] as List<MutableMap<String, Any?>>).first { it["email"] == "reader@example.com" }["coin"] = coins
    }

    /** The stand-in on [data], its address in the app's base URL setting (as NovelTests.startServer). */
    fun startServer(data: File): NovelServer = NovelServer.start(data).also { System.setProperty("novel.api.url", it.url()) }

    /** Time for a page turn to run, with frames of the window drawn (the page view moves its turn on while drawing). */
    fun frame(view: View) {
        val root = view.rootView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            root.draw(canvas)
        }
    }
}
