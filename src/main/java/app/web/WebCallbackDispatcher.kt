/*
 * Delivers native events to a page by calling its JavaScript callbackHandler, holding the WebView
 * weakly so a collected view is skipped.
 */
package app.web

import android.webkit.WebView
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
        // For example, name pay with empty params runs
        // callbackHandler({"name":"pay","params":{}}).
        view.evaluateJavascript("callbackHandler(${event})", null)
    }
}
