/*
 * Builds PaymentLogPresenter through DataRepository over a PaymentRepository and a Gson, RxJava 2
 * Retrofit ApiService aimed at a MockWebServer that answers by the start_id query parameter. The
 * test subscribes to logSubject and loads three times. It then reads the three emissions by index:
 * the first page, the page after it, and the refusal.
 */
package com.norleren.comic.presentation.presenter.payment

import com.norleren.comic.data.PaymentRepository
import com.norleren.comic.presentation.common.Status
import com.norleren.comic.remote.api.ApiService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The top-up history is paged by the id of the last order shown; a refused request is an error.
 */
class PaymentLogPresenterTest {
    private val server = MockWebServer()
    private lateinit var presenter: PaymentLogPresenter

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            // A request without start_id gives null here, which falls to the 401 branch like any
            // unknown value.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl.queryParameter("start_id")) {
                "0" -> MockResponse().setBody("""[${order("9", "100")},${order("8", "50")}]""")
                "8" -> MockResponse().setBody("[]")
                else -> MockResponse().setResponseCode(401).setBody("""{"code":401,"message":"Please log in"}""")
            }
        })
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService::class.java)
        presenter = DataRepository.providePaymentLogPresenter(PaymentRepository(api))
    }

    /**
     * Order JSON in which only id, order_id and order_coin vary; order_coin is what the test
     * expects in coin, and currency_code is what it expects in unit.
     */
    private fun order(id: String, coin: String) = """{"id":"$id","order_id":"o$id","order_type":"1","user_id":"7",
        "order_fee":"0.99","order_coin":"$coin","order_premium":"0","order_create":"2024-01-01 10:00:00",
        "order_modify":"","channel_id":"","order_status":"1","currency_code":"USD"}"""

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pagesFollowTheLastOrderAndARefusalIsAnError() {
        val pages = presenter.logSubject.test()
        presenter.load("0")
        // The first page's last order has id "8", which the dispatcher answers with [].
        presenter.load(pages.values()[0].data!!.last().id)
        // "x" matches no branch, so the server answers 401.
        presenter.load("x")

        assertEquals(listOf("100", "50"), pages.values()[0].data!!.map { it.coin })
        assertEquals("USD", pages.values()[0].data!![0].unit)
        // An empty page must arrive as an empty list in data, not as null.
        assertEquals(emptyList<Any>(), pages.values()[1].data)
        assertEquals(Status.ERROR, pages.values()[2].status)
        // The expected message is the one carried in the 401 body.
        assertEquals("Please log in", pages.values()[2].message)
    }
}
