package app.web

import android.webkit.WebView
import com.google.android.gms.measurement.internal.b0_2
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class WebCallbackDispatcher(webView: WebView) {
    val viewRef: WeakReference<WebView>

    init {
        viewRef = WeakReference(webView)
    }

    /** Sends a named event with its params to the page's `callbackHandler`. */
    fun dispatch(name: String?, params: JSONObject) {
        val event = JSONObject()
        try {
            event.put("name", name)
            event.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val view = viewRef.get() ?: return
        b0_2.k(view, "callbackHandler", event.toString())
    }
}
