/*
 * Tests DownloadRepository against a ComicServer started once for the class. The first test
 * downloads the first two chapters of book 1 as a logged-in user, waits for both rows to reach
 * status 3, and finds a page file under DownloadManager2.downloadPath. It then sees a third
 * chapter refused with the server's message and no row added. The second test builds the
 * repository on a proxy ApiService whose every call returns one page address the server answers
 * with 404. The chapter must end at status 2 with no file written.
 */
package com.norleren.comic.data

import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.service.DownloadManager2
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.remote.api.ApiService
import io.reactivex.Single
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.ComicServer
import start.AppRunner
import java.io.File
import java.lang.reflect.Proxy

/** Downloads of the stand-in's first comic by its user, who has no coins: free chapters only. */
@RunWith(AppRunner::class)
class DownloadRepositoryTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun freeChaptersArriveAsFilesAndAPaidOneIsRefused() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val downloads = AppComponent.downloadRepository()
        // take(2) and subList(2, 3) below pick the first two entries of this catalog and then the
        // third.
        val chapters = AppComponent.provideBookRepository().catalog(1).blockingGet()

        downloads.download(1, chapters.take(2), listOf(1, 2)).blockingAwait()
        assertTrue(settle { downloads.chapters(1).blockingFirst().map { it.status } == listOf(3, 3) })
        assertEquals(3, downloads.chapters(1).blockingFirst()[0].progress)
        assertTrue(File(DownloadManager2.downloadPath, "1/101/3.png").length() > 0)

        // blockingGet on a Completable returns its error, or null on success, so refused holds the
        // Throwable instead of throwing it.
        val refused = downloads.download(1, chapters.subList(2, 3), listOf(3)).blockingGet()
        assertEquals("your balance is too low for this chapter", ExceptionMapper.map(refused!!).desc)
        // Still two rows: the refused chapter adds none.
        assertEquals(2, downloads.chapters(1).blockingFirst().size)
    }

    @Test
    fun aPageAnsweredWithAnErrorLeavesTheChapterPaused() {
        val chapter = AppComponent.provideBookRepository().catalog(1).blockingGet()[0]
        // chapter 101 has 3 pages: the stand-in answers its page 9 with 404
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            Single.just(mapOf("101" to server.url() + "page/1/101/9.png"))
        } as ApiService
        // The repository is given this api directly, not the one AppComponent provides.
        val downloads = DownloadRepository(api)
        // Book id 9 keeps this test's rows and files apart from those of book 1.
        downloads.download(9, listOf(chapter), listOf(1)).blockingAwait()
        assertTrue(settle { downloads.chapters(9).blockingFirst()[0].status == 2 })
        // No file is left for the page whose request failed.
        assertTrue(!File(DownloadManager2.downloadPath, "9/101/1.png").exists())
    }
}
