/*
 * Builds BookPushPresenter through PresenterProvider over a BookshelfRepository and a Retrofit
 * ApiService with Gson and RxJava 2, all aimed at a MockWebServer. The dispatcher pulls book_id
 * out of each request body and records the ids it accepts. The test can then check both the calls
 * that reached the server and the messages the presenter emits.
 */
package com.norleren.comic.presentation.book.push

import com.norleren.comic.data.BookshelfRepository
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
 * Adding picked books to the bookshelf, against a server that has books 1 and 2 and refuses others.
 */
class BookPushPresenterTest {
    private val server = MockWebServer()
    /**
     * Ids the dispatcher accepted, in the order the requests arrived; the test reads it straight
     * after addBooks returns.
     */
    private val added = mutableListOf<String>()
    private lateinit var presenter: BookPushPresenter

    @Before
    fun setUp() {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                // Takes the first book_id number in the JSON body, e.g. "1" from {"book_id":1}; a
                // body without one makes !! throw inside the dispatcher.
                val id = Regex("\"book_id\":(\\d+)").find(body)!!.groupValues[1]
                return when (id) {
                    "1", "2" -> {
                        added.add(id)
                        MockResponse().setBody(book(id))
                    }
                    else -> MockResponse().setResponseCode(404).setBody("""{"code":404,"message":"No such book"}""")
                }
            }
        })
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService::class.java)
        presenter = PresenterProvider.create(BookshelfRepository(api))
    }

    /**
     * Book JSON in which only book_id and book_name vary, so id "2" gives the name "Book 2" that
     * the messages assertion expects.
     */
    private fun book(id: String) = """{"book_id":$id,"book_name":"Book $id","book_intro":"","book_short_intro":"",
        "book_tags":"","book_price":0,"book_update":"","book_chapters":3,"last_chapter_id":3,"last_chapter_title":"",
        "book_words":0,"class_name":"","subclass_name":"","book_download":false,"book_cover":"","book_cover_bg":"",
        "book_cover_bg2":"","vote_number":0,"whole_subscribe":0,"read_num":0,"book_label":"","author_name":"",
        "user_id":0,"book_status":0,"copyright":"","book_tags2":[]}"""

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun addingPutsEachPickedBookOnTheShelfOrTellsWhyNot() {
        val messages = presenter.messages.test()
        // A linked set iterates 1 then 2, which is the order the assertion on added expects.
        presenter.addBooks(linkedSetOf(1, 2))
        assertEquals(listOf("1", "2"), added)
        presenter.addBooks(setOf(9))

        // Expects one message joining both added names with a comma, then the message from the 404
        // body for book 9.
        assertEquals(listOf("Book 1, Book 2", "No such book"), messages.values())
        // takeRequest yields the earliest recorded request, which is the add for book 1.
        assertEquals("/bookshelf_add", server.takeRequest().path)
    }
}
