/*
 * Points ApiClient's base URL at a fresh NovelServer before each test and stops the server
 * afterwards, then builds a CommentDataRepository over a CommentStore whose c field is set from
 * the client. The test reads the comments of book 1 through the repository and checks the ids,
 * user names, content and like count, then expects a delete made with an empty auth token to fail
 * with the login-required error.
 */
package com.elritix.data.comment

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ApiClient
import com.google.common.reflect.CommentStore
import io.reactivex.internal.functions.a_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.NovelServer
import java.util.concurrent.TimeUnit

/** The comment repository against the backend stand-in, with its store built as AppComponents builds it. */
class CommentDataRepositoryTest {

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

    @Test
    fun commentsAreMappedAndADeleteWithoutSignInIsRefused() {
        val client = ApiClient()
        client.headerInterceptor.authToken = ""
        val store = CommentStore(6)
        store.c = a_2(client, 4)
        val repository = CommentDataRepository(store)

        val comments = repository.getComments(1).blockingGet()
        assertEquals(listOf(2, 1), comments.map { it.id })
        assertEquals(listOf("Night Owl", "Quiet Reader"), comments.map { it.userName })
        assertEquals("The glass road chapter is beautiful.", comments[1].content)
        assertEquals(3, comments[1].likeNum)

        // The delete goes through test() and await so that its error can be inspected; blockingGet
        // would throw instead.
        val delete = repository.deleteComment(1).test()
        assertTrue(delete.await(10, TimeUnit.SECONDS))
        delete.assertError { it is ResolvedErrorException && it.code == ResolvedErrorException.ERROR_LOGIN_REQUIRE }
    }
}
