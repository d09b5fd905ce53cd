package app.mapper

import api.ApiService
import com.elritix.common.network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.NovelServer

/** Books loaded from the backend stand-in and mapped to the app's domain models. */
class ModelMapperStandInTest {

    private lateinit var server: NovelServer
    private lateinit var api: ApiService

    @Before
    fun startServer() {
        server = NovelServer.start()
        ApiClient.baseUrl = server.url()
        val client = ApiClient()
        client.headerInterceptor.authToken = ""
        api = client.create(ApiService::class.java)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The VIP and original flags and the author come from the book's own fields; a book without author info gets none. */
    @Test
    fun bookFlagsAndAuthor() {
        val vip = api.getBook(2).blockingGet().toBook()
        assertEquals("Letters to Harbor Street", vip.name)
        assertEquals("Romance", vip.category)
        assertTrue(vip.isVip)
        assertTrue(vip.original)
        assertEquals("Jun Arden", vip.authorName)
        assertEquals(2001, vip.authorId)

        val plain = api.getBook(3).blockingGet().toBook()
        assertFalse(plain.isVip)
        assertFalse(plain.original)
        assertEquals("", plain.authorName)
        assertEquals(0, plain.authorId)
    }
}
