package com.elritix.common.network

import api.ApiService
import api.NetworkApi
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.ExceptionResolver
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.ChapterDetailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.NovelServer
import java.util.concurrent.TimeUnit

/** The app's own ApiClient against the backend stand-in on 127.0.0.1. */
class ApiClientStandInTest {

    private lateinit var server: NovelServer

    @Before
    fun startServer() {
        server = NovelServer.start()
        ApiClient.baseUrl = server.url()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** A book's details come from the stand-in's store, its chapter count from the chapters it holds. */
    @Test
    fun bookDetailComesFromTheStore() {
        val client = ApiClient()
        client.headerInterceptor.authToken = ""

        val book = client.create(ApiService::class.java).getBook(3).blockingGet()

        assertEquals("The Clockmaker's Alibi", book.name)
        assertEquals("Mystery", book.className)
        assertEquals(1, book.chapterCount)
        assertEquals(301, book.lastChapterId)
    }

    /** A free chapter's text comes from the store; one with a price is refused to a reader not signed in. */
    @Test
    fun chapterTextAndThePaidChapterLock() {
        val client = ApiClient()
        client.headerInterceptor.authToken = ""
        val api = client.create(ApiService::class.java)

        val chapter = api.getChapterContent(1, 101, 0, "read", 0).blockingGet()
        assertEquals("The Unlit Lamp", chapter.detail.title)
        assertTrue(chapter.detail.content!!.startsWith("The lamp at the end of Ash Street"))

        val paid = SingleErrorTransformer<com.elritix.data.network.model.ChapterDetailNewModel>().resolveSingle(api.getChapterContent(1, 103, 1, "read", 0)).test()
        assertTrue(paid.await(10, TimeUnit.SECONDS))
        paid.assertError { it is ResolvedErrorException && it.code == ResolvedErrorException.ERROR_LOGIN_REQUIRE }
    }

    /** A book's comments come from the store, and a like is counted there for the next reader. */
    @Test
    fun commentLikeIsKeptByTheServer() {
        val client = ApiClient()
        client.headerInterceptor.authToken = ""
        val comments = client.create(NetworkApi::class.java)

        comments.likeComment(1, "give").blockingGet()
        val page = comments.getComments(1, 1, 2, 0, 5, 1, 1).blockingGet()

        assertEquals(listOf(2, 1), page.data.map { it.commentId })
        assertEquals(4, page.data.last().voteNum)
    }

    /**
     * A token the server does not know is rejected: the call fails with the server's code for an
     * expired sign-in, and the expired-session listeners hear of it.
     */
    @Test
    fun rejectedTokenResolvesToExpiredSession() {
        val client = ApiClient()
        client.headerInterceptor.authToken = "not-a-session"
        val expired = ExceptionResolver.expiredSubject.test()

        val call = SingleErrorTransformer<MessageModel>()
            .resolveSingle(client.create(ApiService::class.java).updateNickname("Night Reader"))
            .test()
        assertTrue(call.await(10, TimeUnit.SECONDS))

        call.assertError {
            it is ResolvedErrorException && it.code == 5003 && it.exCode == 401 && it.desc == "your sign-in has expired"
        }
        assertEquals(listOf(5003), expired.values().map { it.code })
    }
}
