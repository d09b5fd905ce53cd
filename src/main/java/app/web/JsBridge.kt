/*
 * Exposes native methods to page JavaScript through @JavascriptInterface and forwards each request
 * to the ActionHandler in fragmentHolder. WebView calls these methods on a background thread, so
 * most of them parse their input in place and then post a lambda or runnable to the main-looper
 * handler. The posted code reaches the fragment through the holder's target. While fragmentHolder
 * is null, most calls do nothing. parseBundle is shared with WebEventRunnable to turn JSON objects
 * into string Bundles.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.vellerio.ActionHandler
import com.dorteno.app.ui.web.ExternalWebFragment
import common.ErrorMessages
import group.deny.goodbook.injection.AppComponents
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util2.AppUtils

class JsBridge(val context: Context) {
    /**
     * Every posted lambda and runnable runs on the UI thread, in the order the page made its
     * calls.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned from outside the bridge, and null when no fragment is attached.
     */
    var fragmentHolder: ActionHandler? = null

    /**
     * 是否可以显示广告
     */
    @JavascriptInterface
    fun canShowAd(page: String): Boolean {
        // Throws IllegalStateException when no holder is attached, while the posting methods just
        // return.
        checkNotNull(fragmentHolder)
        return false
    }

    @JavascriptInterface
    fun close() {
        if (fragmentHolder == null) return
        handler.post(WebActionRunnable(this, WebActionRunnable.CLOSE))
    }

    /**
     * 给外部h5页面传值
     */
    @JavascriptInterface
    fun dispatchMetas(metasJson: String) {
        val bundle = parseBundle(metasJson)
        if (fragmentHolder == null) return
        // The lambda reads fragmentHolder again when it runs, so the check above covers only the
        // moment of the call.
        handler.post { (fragmentHolder as ActionHandler).dispatchMetas(bundle) }
    }

    /**
     * 是否支持分享
     */
    @JavascriptInterface
    fun isShareSupport(): Boolean {
        return true
    }

    /**
     * 检查url是否是支持的url格式
     */
    @JavascriptInterface
    fun isUriValid(uri: String): Boolean {
        checkNotNull(fragmentHolder)
        return ErrorMessages.isSupportedUri(uri)
    }

    @JavascriptInterface
    fun launchPurchase(product: String, iapName: Boolean, functionId: String) {
        // Malformed product JSON is logged and replaced by an empty object, so the holder is still
        // called.
        val productObj = try {
            JSONObject(product)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }

        if (fragmentHolder == null) return
        handler.post {
            (fragmentHolder as ActionHandler).launchPurchase(productObj, iapName, functionId)
        }
    }

    @JavascriptInterface
    fun logEvent(eventName: String, params: String) {
        if (fragmentHolder == null) return
        // Kind 0 makes the runnable parse params with parseBundle and act only on purchase events.
        handler.post(WebEventRunnable(this, eventName, params, 0))
    }

    @JavascriptInterface
    fun login() {
        if (fragmentHolder == null) return
        handler.post(WebActionRunnable(this, WebActionRunnable.LOGIN))
    }

    @JavascriptInterface
    fun openAppMarket() {
        if (fragmentHolder == null) return
        handler.post(WebActionRunnable(this, WebActionRunnable.OPEN_APP_MARKET))
    }

    @JavascriptInterface
    fun openPage(path: String, params: String): Boolean {
        // The path is used as an intent action limited to this app's package, and this method
        // needs no holder.
        val pageIntent = Intent(path).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.packageName)
        val ri = context.packageManager.queryIntentActivities(pageIntent, PackageManager.GET_RESOLVED_FILTER)
        // Starting only when an activity matches avoids ActivityNotFoundException. For example,
        // params {"id":"5"} become the string extra id = "5".
        if (ri.size > 0) {
            val intent = Intent(path)
            intent.setPackage(context.packageName)
            intent.putExtras(parseBundle(params))
            context.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * 打开指定uri
     */
    @JavascriptInterface
    fun openUri(uri: String) {
        if (fragmentHolder == null) return
        handler.post(WebUriToastRunnable(this, uri, 0))
    }

    @JavascriptInterface
    fun requestUserInfo(): String {
        val user = JSONObject()
        if (fragmentHolder != null) {
            try {
                // A user id of 0 is sent as -1, and a null token is sent as an empty string.
                user.put("id", AppComponents.getUserId().let { if (it == 0) -1 else it })
                checkNotNull(fragmentHolder)
                val userInfo = AppComponents.store.token.orEmpty()
                user.put("token", userInfo)
                val installId =
                    AppUtils.getDeviceId((checkNotNull(fragmentHolder).target as ExternalWebFragment).requireContext())
                user.put("uuid", installId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return user.toString()
    }

    @JavascriptInterface
    fun setupMenus(menus: String) {
        // Each object in the array becomes one Bundle of string values, so [{"title":"A","id":1}]
        // gives title = "A" and id = "1".
        val menuList = mutableListOf<Bundle>()
        // A parse error ends the loop silently, and the bundles added before it are still passed
        // on.
        try {
            val jArray = JSONArray(menus)
            for (i in 0 until jArray.length()) {
                menuList.add(Bundle().apply {
                    val jObj = jArray.getJSONObject(i)
                    val keys = jObj.names() ?: JSONArray()
                    for (k in 0 until keys.length()) {
                        val kk = keys.getString(k)
                        putString(kk, jObj.optString(kk, ""))
                    }
                })
            }

        } catch (_: Exception) {
        }
        if (fragmentHolder == null) return
        handler.post { (fragmentHolder as ActionHandler).setInformation(menuList) }
    }

    @JavascriptInterface
    fun showAd(page: String, functionId: String) {
        // Posted without a holder check, with page as the runnable's name and functionId as its
        // data.
        handler.post(WebEventRunnable(this, page, functionId, 1))
    }

    @JavascriptInterface
    fun showContextMenu() {
        if (fragmentHolder == null) return
        handler.post(WebActionRunnable(this, WebActionRunnable.SHOW_CONTEXT_MENU))
    }

    @JavascriptInterface
    fun showMessageToast(messageJson: String) {
        if (fragmentHolder == null) return
        try {
            // Expects an object such as {"message":"Saved"}, and a missing key or bad JSON drops
            // the toast.
            val message = JSONObject(messageJson).getString("message")
            handler.post(WebUriToastRunnable(this, message, 1))
        } catch (_: Exception) {
        }
    }

    @JavascriptInterface
    fun startAlipay(amount: String, channel: String, type: String) {
        if (fragmentHolder == null) return
        // Kind 0 marks this request, and startWechatPay posts kind 1.
        handler.post(
            WebPayRunnable(
                this,
                amount,
                channel,
                type,
                0
            )
        )
    }

    @JavascriptInterface
    fun startShare(title: String, imgUrl: String?, desc: String?, url: String?) {
        if (fragmentHolder == null) return
        handler.post { (fragmentHolder as ActionHandler).startShare(title, imgUrl, desc, url) }
    }

    @JavascriptInterface
    fun startWechatPay(amount: String, channel: String, type: String) {
        if (fragmentHolder == null) return
        handler.post(
            WebPayRunnable(
                this,
                amount,
                channel,
                type,
                1
            )
        )
    }

    companion object {

        /**
         * A null or malformed string yields an empty Bundle, and an error partway through keeps
         * the keys already copied.
         */
        @JvmStatic
        fun parseBundle(s: String?): Bundle {
            val bundle = Bundle()
            try {
                val jObj = JSONObject(s)
                for (k in jObj.keys()) {
                    // getString turns non-string values into text, so {"a":1} gives a = "1".
                    bundle.putString(k, jObj.getString(k))
                }
            } catch (_: Exception) {

            }
            return bundle
        }
    }
}
