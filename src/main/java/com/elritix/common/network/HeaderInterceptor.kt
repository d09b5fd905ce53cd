/*
 * Adds a lang query parameter and a fixed set of app, device and auth headers to every request,
 * then times the call. From the response's Date header it estimates how far the local clock is
 * from the server's. authToken is read on each request, so changing it affects the next call.
 */
package com.elritix.common.network

import com.google.android.play.core.appupdate.c_2
import okhttp3.Interceptor
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class HeaderInterceptor : Interceptor {

    // Empty until a user is stored: the guest login itself goes out without a token.
    var authToken: String? = ""
    /**
     * Local clock minus the estimated server clock, in whole seconds; it is positive when the
     * device runs ahead.
     */
    var serverTimeOffset = 0L

    override fun intercept(chain: Interceptor.Chain): Response {

        var original = chain.request()

        // request url add language
        original = original.url.newBuilder()
            .addQueryParameter("lang", c_2.LANG)
            .build()
            .let {
                original.newBuilder()
                    .apply {
                        header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
                        header("User-Agent", c_2.UA)
                        header("X-App-Version", c_2.APP_VERSION)
                        header("X-App-Fc", c_2.d)
                        header("X-App-MediaSource", c_2.e)
                        header("X-App-BuildChannel", c_2.f)
                        // The !! throws if authToken is set to null, while an empty string still
                        // sends an empty header.
                        header("Authorization", authToken!!)
                        header("Device-Uuid", c_2.DEVICE_ID)
                        header("Accept-Language", c_2.LANG)
                        header("X-TIMEZONE", c_2.TIMEZONE)
                        header("X-OPERATOR", c_2.OPERATOR_INFO)
                        url(it)
                    }
                    .build()
            }

        val t1 = System.nanoTime()
        val originalResponse = chain.proceed(original)
        val t2 = System.nanoTime()
        val networkDelay = TimeUnit.NANOSECONDS.toMillis((t2 - t1))

        // get server time
        originalResponse.header("Date")?.let {
            // A missing or unparseable Date leaves the previous offset unchanged.
            try {
                val dateTime = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(it)
                // Adds half the round trip, taking the Date stamp as made midway. Example: a Date
                // of 12:00:00 and a 400 ms call give 12:00:00.200, and a local time of
                // 12:00:05.200 then yields an offset of 5.
                val serverTime = dateTime.time + networkDelay / 2
                serverTimeOffset = (System.currentTimeMillis() - serverTime) / 1000
            } catch (e: Exception) {
            }
        }

        return originalResponse
    }
}
