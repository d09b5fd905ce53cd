/*
 * Builds FlipPresenter through PresenterFactory over a Gson, RxJava 2 Retrofit ApiService aimed at
 * a MockWebServer, then subscribes to its results and errors. flip() assembles the chain from the
 * presenter's parts: the repository source's flip request, ShowErrorConsumer on error,
 * ResultConsumer for a result, and IgnoreErrorConsumer as the subscriber's error handler. Two
 * flips must yield exactly one result and one error message.
 */
package com.norleren.comic.presentation.ui.lottery

import com.norleren.comic.domain.model.LotteryResult
import com.norleren.comic.remote.api.ApiService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The daily sign-in flip against a server that lets the user sign in once.
 */
class FlipPresenterTest {
    private val server = MockWebServer()
    private lateinit var presenter: FlipPresenter

    @Before
    fun setUp() {
        // The dispatcher captures this flag, so it carries across requests within one test; setUp
        // runs before each test and starts it at false again.
        var signedIn = false
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (signedIn) {
                    return MockResponse().setResponseCode(400).setBody("""{"code":11900,"message":"Already signed in today"}""")
                }
                signedIn = true
                // The winning slot comes from the position query, so position 2 gives [10, 10, 50,
                // 10, 10, 10]; a request with no position makes !! throw.
                val position = request.requestUrl.queryParameter("position")!!.toInt()
                val coins = (0 until 6).map { if (it == position) 50 else 10 }
                // A Kotlin list prints as [10, 10, 50, ...], which is valid JSON for lottery_list.
                return MockResponse().setBody("""{"premium":50,"lottery_list":$coins}""")
            }
        })
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService::class.java)
        presenter = PresenterFactory.createFlipPresenter(api)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theFirstFlipOfTheDayWinsAndASecondIsRefused() {
        val results = presenter.results.test()
        val errors = presenter.errors.test()
        flip(2)
        // The second flip finds signedIn already set and gets the 400 refusal.
        flip(4)

        val result: LotteryResult = results.values().single()
        assertEquals(50, result.amount)
        assertArrayEquals(intArrayOf(10, 10, 50, 10, 10, 10), result.coins)
        assertEquals(listOf("Already signed in today"), errors.values())
    }

    private fun flip(position: Int) {
        // doOnError hands a failure to ShowErrorConsumer before IgnoreErrorConsumer receives it,
        // so the subscription has its own error handler; the disposable joins the presenter's set.
        presenter.disposables.add(presenter.repository.source.flip(position)
                .doOnError(FlipPresenter.ShowErrorConsumer(presenter))
                .subscribe(FlipPresenter.ResultConsumer(presenter), FlipPresenter.IgnoreErrorConsumer))
    }
}
