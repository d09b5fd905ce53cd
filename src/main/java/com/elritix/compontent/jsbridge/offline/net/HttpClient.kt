/*
 * Sends an asynchronous GET to a URL through one lazily built OkHttp client, with a fixed Accept
 * header and seven more headers whose values are read from c_2.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.google.android.play.core.appupdate.c_2
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

class HttpClient {
    //使用 lazy 懒加载单例
    private val okClient by lazy { OkHttpClient.Builder().build() }
    fun sendRequest(url:String,requestCallback:Callback){
        val request = Request.Builder().apply {
            url(url)
            addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            addHeader("User-Agent", c_2.UA)
            addHeader("X-App-Version", c_2.APP_VERSION)
            addHeader("X-App-Fc", c_2.d)
            addHeader("Device-Uuid", c_2.DEVICE_ID)
            addHeader("Accept-Language", c_2.LANG)
            addHeader("X-TIMEZONE", c_2.TIMEZONE)
            addHeader("X-OPERATOR", c_2.OPERATOR_INFO)
        }
        // false marks the call as not a web socket; enqueue returns at once and hands the response
        // or failure to requestCallback on an OkHttp worker thread.
        RealCall(okClient, request.build(), false).enqueue(requestCallback)
    }
}
