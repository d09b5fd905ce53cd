package com.elritix.common.network

import api.ApiService
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.request.AuthEmailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.NovelServer
import java.util.concurrent.TimeUnit

/** The email sign-in of the app's ApiService against the backend stand-in. */
class AuthApiStandInTest {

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

    /** A wrong password ends in the server's error code; the right one signs the user in with a token. */
    @Test
    fun emailLoginChecksThePassword() {
        val client = ApiClient()
        client.headerInterceptor.authToken = ""
        val api = client.create(ApiService::class.java)

        val refused = SingleErrorTransformer<AuthModel>()
            .resolveSingle(api.emailLogin(AuthEmailModel("reader@example.com", password = "wrong"))).test()
        assertTrue(refused.await(10, TimeUnit.SECONDS))
        refused.assertError { it is ResolvedErrorException && it.code == 1002 }

        val auth = api.emailLogin(AuthEmailModel("reader@example.com", password = "secret123")).blockingGet()
        assertEquals(1001, auth.user.id)
        assertTrue(auth.token.isNotEmpty())
    }
}
