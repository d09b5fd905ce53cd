package com.dorteno.app.ui.library

import android.view.View
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.NovelServer
import start.AppRunner

/** The bookshelf tab of a signed-in reader: the book put on the shelf and the book the stand-in recommends. */
@RunWith(AppRunner::class)
class LibraryFragmentTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun theShelfShowsItsBookAndTheRecommendedOneWithItsBadge() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // put on the shelf from the book's page
        io { AppComponents.createShelfRepository().addToDefaultLibrary(1).blockingAwait(); 1 }
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val root = main.window.decorView
        // book 1 on the shelf, book 2 recommended with its badge in the colour the stand-in gave
        assertTrue(settle { texts(root).containsAll(listOf("The Lantern Road", "Letters to Harbor Street")) })

        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        val recommended = library.selectAdapter.data.indexOfFirst { it.bookInfo.type == -1 }
        val badge = library.binding.shelfList.findViewHolderForAdapterPosition(recommended + library.selectAdapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.recommend_badge)!!
        assertEquals(android.graphics.Color.parseColor("#F5A623"), badge.backgroundTintList!!.defaultColor)
    }
}
