package com.elritix.data.network

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.request.AuthEmailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.NovelServer
import java.util.concurrent.TimeUnit

/** The repositories' NetworkClient against the backend stand-in, signed in as the stored reader. */
class NetworkClientStandInTest {

    private lateinit var server: NovelServer
    private lateinit var network: NetworkClient

    @Before
    fun signIn() {
        server = NovelServer.start()
        ApiClient.baseUrl = server.url()
        network = NetworkClient(ApiClient())
        network.setToken("")
        network.setToken(network.api.emailLogin(AuthEmailModel("reader@example.com", password = "secret123")).blockingGet().token)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** A Google Play purchase is refused as unpaid, reaches the caller as the app's error, and adds no coins. */
    @Test
    fun googlePurchaseStaysUnpaid() {
        val verify = network.verifyGooglePurchase("app", "coins_100", "token", 1, null, null, null)
        val refused = SingleErrorTransformer<PurchaseProductModel>().resolveSingle(verify).test()
        assertTrue(refused.await(10, TimeUnit.SECONDS))
        refused.assertError { it is ResolvedErrorException && it.code == 402 }

        assertEquals(0, network.api.fetchBalance().blockingGet().coin)
    }
}
