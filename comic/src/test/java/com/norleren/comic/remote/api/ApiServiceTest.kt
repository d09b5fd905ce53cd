/*
 * Calls ApiService directly against ComicServer, with no presenter involved, through an OkHttp
 * client whose interceptor adds a bearer header from token. Errors are compared only after
 * ExceptionMapper turns them into Failure values. The assertions therefore check mapped codes or
 * descriptions rather than HTTP details.
 */
package com.norleren.comic.remote.api

import com.norleren.comic.data.BookshelfRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.exception.Failure
import com.norleren.comic.remote.model.BookshelfSyncModel
import com.norleren.comic.remote.model.PhoneAuthModel
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import standin.ComicServer

/**
 * ApiService, made as AppComponent makes it (Gson, RxJava 2, the account's token as a bearer),
 * against the comic backend stand-in and its seeded account (phone 5550001, password secret1,
 * no balance, book 1 on the shelf).
 */
class ApiServiceTest {
    private val server = ComicServer.start()
    /**
     * Empty until a login succeeds; the interceptor reads it on every request, so each call after
     * the assignment carries the token.
     */
    private var token = ""
    private val api = Retrofit.Builder()
            .baseUrl(server.url())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // With an empty token no Authorization header is sent, which is why the first
                // chapter request must map to NEED_LOGIN.
                if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)

    @After
    fun tearDown() = server.stop()

    /**
     * ignoreElement drops the value, and Completable.blockingGet returns the error or null. A
     * success therefore yields null, and a failure yields the mapped Failure.
     */
    private fun failureOf(call: Single<*>): Failure? =
            call.ignoreElement().blockingGet()?.let { ExceptionMapper.map(it) }

    @Test
    fun loginChecksThePasswordThenTheShelfAndPaidChaptersFollowTheAccount() {
        assertEquals("wrong password", failureOf(api.login(PhoneAuthModel("5550001", "wrong1", "device")))!!.desc)
        assertEquals(Failure.NEED_LOGIN, failureOf(api.getChapterInfo(1, 103, false, 0))!!.code)

        val auth = api.login(PhoneAuthModel("5550001", "secret1", "device")).blockingGet()
        assertEquals("Ann Reader", auth.user.name)
        token = auth.token.accessToken

        // The add answer is expected to list only the added book, id 3.
        assertEquals(listOf(3), BookshelfRepository(api).addBooks(listOf(3)).blockingGet().map { it.id })
        // A sync with two empty arrays is expected to return the whole shelf: the seeded book 1,
        // then 3.
        assertEquals(listOf(1, 3), api.syncBookshelf(BookshelfSyncModel(intArrayOf(), intArrayOf())).blockingGet().map { it.id })

        // a paid chapter: locked unless bought, and with no balance it can not be bought
        assertEquals(Failure.NO_SUBSCRIBE, failureOf(api.getChapterInfo(1, 103, false, 0))!!.code)
        // Asking to buy with no balance fails with NO_COIN rather than NO_SUBSCRIBE.
        assertEquals(Failure.NO_COIN, failureOf(api.getChapterInfo(1, 103, true, 0))!!.code)
        // Chapter 101 opens without buying, and its content holds three entries.
        assertEquals(3, api.getChapterInfo(1, 101, false, 0).blockingGet().content!!.size)
    }

    @Test
    fun anAvatarIsUploadedAsAPictureFile() {
        token = api.login(PhoneAuthModel("5550001", "secret1", "device")).blockingGet().token.accessToken
        val picture = MultipartBody.Part.createFormData("file", "avatar.png",
                RequestBody.create(MediaType.parse("image/png"), byteArrayOf(1, 2, 3)))
        // The returned URL must sit under the server's base URL and keep the .png extension of the
        // uploaded file name.
        assertEquals(server.url() + "upload/7-1.png", api.uploadAvatar(picture).blockingGet().url)
    }
}
