package com.elritix.common.network

import calladapter.SchedulerCallAdapterFactory
import com.squareup.moshi.Moshi
import converter.JsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import scheduler.SchedulerHolder

class ApiClient {

    val debug = false

    fun <T> create(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    val headerInterceptor by lazy {
        HeaderInterceptor()
    }

    private val httpClient by lazy {
        OkHttpClient.Builder()
                .apply {
                    // Added before the logger, so logged requests would already carry the headers.
                    interceptors().add(headerInterceptor)

                    interceptors().add(HttpLoggingInterceptor { logChunked(it) }.apply {
                        // debug is fixed at false, so the logger never receives anything.
                        level = if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    })
                }
                .build()
    }

    /**
     * Built on the first create(). SchedulerHolder.IO must be set by then or this throws
     * NullPointerException.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
                .addCallAdapterFactory(SchedulerCallAdapterFactory(
                        SchedulerHolder.IO ?: throw NullPointerException("scheduler == null"), false))
                .client(httpClient)
                .build()
    }

    // Walks the message in pieces of 1984 characters; the pieces are not written anywhere.
    private fun logChunked(message: String) {
        var remaining = message
        while (remaining.length > 1984) {
            remaining.substring(0, 1984)
            remaining = remaining.substring(1984)
        }
    }

    companion object {
        /**
         * The server all API interfaces talk to, read when the first create() builds Retrofit. The
         * system property novel.api.url, or a value set here before then, replaces the default.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("novel.api.url") ?: "https://api.service.example/"
    }
}
