package com.elritix.compontent.jsbridge.offline.net

import com.google.android.play.core.assetpacks.u0_2
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

/**
 * Every call to sendRequest builds a new request but shares the one OkHttpClient below.
 */
class HttpClient {
    //使用 lazy 懒加载单例
    private val okClient by lazy { OkHttpClient.Builder().build() }
    fun sendRequest(url:String,requestCallback:Callback){
        val request = Request.Builder().apply {
            url(url)
            a("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            a("User-Agent", u0_2.t)
            a("X-App-Version", u0_2.v)
            a("X-App-Fc", u0_2.u_3)
            a("Device-Uuid", u0_2.w)
            a("Accept-Language", u0_2.x)
            a("X-TIMEZONE", u0_2.y)
            a("X-OPERATOR", u0_2.z)
        }
        // The call is enqueued, so this returns at once and results reach requestCallback only;
        // false marks it as not a web socket.
        RealCall(okClient, request.build(), false).enqueue(requestCallback)
    }
}
