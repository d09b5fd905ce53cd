/*
 * Glide fetcher that downloads an image URL with an asynchronous OkHttp call and hands the
 * response body to Glide as an InputStream. loadData builds the request with the URL's headers,
 * stores Glide's callback, and enqueues the call with this object as its Callback. OkHttp then
 * reports through onResponse or onFailure, which forward the outcome to the stored callback.
 * cleanup closes the stream and body and drops the callback, and cancel stops the queued or
 * running call.
 */
package app.network

import app.vellerio.RequestBuilder
import app.image.ImageUrl
import app.util.Checks
import app.util.SizedInputStream
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import group.deny.ad.core.database.H5ConfigDao
import java.io.IOException
import java.io.InputStream
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealCall

class OkHttpStreamFetcher(
    val client: OkHttpClient,
    val url: ImageUrl
) : DataFetcher<InputStream>, Callback {
    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    var stream: SizedInputStream? = null
    var responseBody: ResponseBody? = null
    var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile so the call assigned in loadData is visible to cancel when cancel runs on another
     * thread.
     */
    @Volatile
    var call: RealCall? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = RequestBuilder()
        requestBuilder.url(url.stringUrl())
        for ((key, value) in url.headers.headerMap()) {
            requestBuilder.header(key, value)
        }
        val request: H5ConfigDao = requestBuilder.build()
        // Stored before enqueueing, because onResponse and onFailure dereference it with !! and
        // can run as soon as the call is queued.
        this.callback = callback
        call = RealCall(client, request)
        call!!.enqueue(this)
    }

    override fun cleanup() {
        try {
            // A close error on the stream is swallowed so the body below is still closed.
            stream?.close()
        } catch (ignored: IOException) {
        }
        responseBody?.close()
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun onFailure(call: RealCall, e: IOException) {
        callback!!.onLoadFailed(e)
    }

    override fun onResponse(call: RealCall, response: Response) {
        // Kept in a field for both outcomes so cleanup can close it.
        responseBody = response.body
        // isSuccessful covers status codes 200 to 299 only.
        if (response.isSuccessful) {
            val body = responseBody
            Checks.checkNotNull(body, "Argument must not be null")
            val contentLength = body!!.contentLength()
            // The declared length comes from the body; OkHttp reports -1 when the server gives no
            // length.
            val sizedStream = SizedInputStream(
                    responseBody!!.source().inputStream(),
                    contentLength
            )
            stream = sizedStream

            callback!!.onDataReady(sizedStream)
        } else {
            // Any other status fails the load with its message and code, e.g. a 404 becomes an
            // HttpException carrying 404.
            callback!!.onLoadFailed(HttpException(response.message, response.code))
        }
    }
}
