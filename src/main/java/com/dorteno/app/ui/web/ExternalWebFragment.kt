/*
 * Shows a web page in a WebView and links it to the app through local broadcasts, a JavaScript
 * bridge and a toolbar menu. The fragment takes the URL from the "url" argument. Only pages on
 * h5host.example or its subdomains get JavaScript, DOM storage, a custom user agent, the
 * AndroidProxy bridge, user and language query parameters, and channel and version headers.
 * onViewCreated registers the three receivers and sets up the view before the first load, and
 * onDestroyView unregisters them. onResume and onPause attach and detach one global layout
 * listener on the AndroidBug5497Workaround's tree observer.
 */
package com.dorteno.app.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorteno.app.BuildConfig
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.library.LibraryBackPressedCallback
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.WebBinding
import app.web.JsBridge
import app.vellerio.ActionHandler
import app.web.WebCallbackDispatcher
import dmw.comicworld.app.R
import group.deny.app.util.GlobalLayoutAction
import group.deny.app.util.AndroidBug5497Workaround
import group.deny.goodbook.injection.AppComponents
import java.io.FileOutputStream
import org.json.JSONException
import org.json.JSONObject
import app.state.StatusLayoutController

class ExternalWebFragment : BaseFragment<WebBinding>(), ScreenAutoTracker {
  /**
   * Assigned in onCreate only when arguments exist; without arguments it stays uninitialized, and
   * the first read in onViewCreated throws.
   */
  lateinit var mUrl: String
  var showTitleBar = false
  lateinit var mDelegate: WebCallbackDispatcher
  internal lateinit var mBugFixed: AndroidBug5497Workaround
  lateinit var statusController: StatusLayoutController
  lateinit var appName: String
  var snapshotPath: String? = null
  /**
   * Answered once, when request code 1001 returns, with the picked URIs or null, and then cleared.
   */
  var filePathCallback: ValueCallback<Array<Uri>>? = null
  /**
   * Holds the exact listener instance added to the tree observer, so onPause and onResume can
   * remove that same instance.
   */
  private var layoutListener: GlobalLayoutAction? = null
  val sourceBookId: String by lazy {
    // Falls back to "0" when the argument is absent or was stored as null, which newInstance
    // allows for sourceBookId.
    arguments?.getString("source_book_id") ?: "0"
  }
  val fromFeedBack: Boolean by lazy {
    arguments?.getBoolean("from_feed_back") ?: false
  }
  /** The opening screen, reported with a page's purchase event. */
  val source: String by lazy {
    // newInstance stores the Int as text, so a source of 5 is read back here as "5".
    arguments?.getString("source") ?: ""
  }
  val viewModel: ExternalWebViewModel by activityViewModels()
  /**
   * The codes pair with the actions registered in onViewCreated: 2 for refresh, 0 for login and 1
   * for purchase success.
   */
  val refreshReceiver = WebBroadcastReceiver(this, 2)
  val loginReceiver = WebBroadcastReceiver(this, 0)
  val purchaseReceiver = WebBroadcastReceiver(this, 1)
  val extras = LinkedHashMap<String, String>()

  companion object {
    /**
     * The page at [url]; [source] names the opening screen (reported with a page's purchase).
     */
    fun newInstance(
      url: String,
      source: Int,
      sourceBookId: String?,
      showTitleBar: Boolean,
      fromFeedBack: Boolean
    ): ExternalWebFragment = ExternalWebFragment().apply {
      arguments = Bundle().apply {
        putString("url", url)
        putString("source", source.toString())
        putString("source_book_id", sourceBookId)
        putBoolean("show_title_bar", showTitleBar)
        putBoolean("from_feed_back", fromFeedBack)
      }
    }

    private val HOSTS = setOf(
      ".books-one.example", ".books-two.example", ".books-three.example", ".books-four.example", ".books-five.example",
      ".paypal.com", ".shareitpay.in", ".payermax.com", ".dlocal.com", ".paypalobjects.com", ".recaptcha.net",
      ".com.my", ".boost-my.com", ".online-metrix.net", ".grab.com", ".gcash.com", ".gcsh.app",
      ".dragonpay.ph", ".azurewebsites.net", ".paymaya.com", ".mcpayment.net", ".dana.id", ".books-six.example",
      "h5host.example"
    )

    // Requires an exact match or a leading dot, ignoring case: "M.H5HOST.EXAMPLE" passes, while
    // "xh5host.example" fails.
    private fun isH5Host(host: String?): Boolean {
      if (host == null) return false
      return host.equals("h5host.example", ignoreCase = true) ||
        host.endsWith(".h5host.example", ignoreCase = true)
    }
  }

  override fun getScreenUrl(): String {
    return this::class.java.canonicalName
  }

  @Throws(JSONException::class)
  override fun getTrackProperties(): JSONObject {
    return JSONObject().also {
      // The screen title reports "help_center" when the page was opened from feedback and "h5"
      // otherwise.
      it.put("\$title", if (fromFeedBack) "help_center" else "h5")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets content draw behind a transparent status bar.
    activity?.apply {
      window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
      window.statusBarColor = Color.TRANSPARENT
    }

    arguments?.let {
      mUrl = it.getString("url", "")
      showTitleBar = it.getBoolean("show_title_bar")
    }

    // Tied to this fragment's lifecycle, so the callback stops when the fragment is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(this, LibraryBackPressedCallback(this, 3))

    val application = requireContext().applicationContext
    // Starts as "", so a failed label lookup leaves appName empty.
    var nameId: CharSequence? = ""
    try {
      application?.let {
        val pm = it.packageManager
        val pi = pm.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
        nameId = pi.loadLabel(pm)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    appName = nameId.toString()
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebBinding {
    return WebBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))
  }

  @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "SourceLockedOrientationActivity")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must be created first, because the H5 branch below reads the WebView through its viewRef.
    mDelegate = WebCallbackDispatcher(binding.webView)
    // Each receiver registered here is unregistered in onDestroyView.
    LocalBroadcastManager.getInstance(requireContext())
      .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
    LocalBroadcastManager.getInstance(requireContext())
      .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    LocalBroadcastManager.getInstance(requireContext())
      .registerReceiver(purchaseReceiver, IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS"))

    // Must exist before onResume, which reads and replaces its treeObserver.
    mBugFixed = AndroidBug5497Workaround(requireActivity())
    val host = Uri.parse(mUrl).host
    // Pages on other hosts load without these settings or the bridge.
    if (isH5Host(host)) {
      mDelegate.viewRef.get()?.settings?.javaScriptEnabled = true
      binding.webView.settings.apply {
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        setSupportZoom(false)
        javaScriptEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
        setDisplayZoomControls(false)
        builtInZoomControls = false
        domStorageEnabled = true
        userAgentString = "DorteNo/Android"
      }
      // These names are exposed by default on some platform WebViews, so they are removed to keep
      // them out of the page's reach.
      binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
      binding.webView.removeJavascriptInterface("accessibility")
      binding.webView.removeJavascriptInterface("accessibilityTraversal")
      mDelegate.viewRef.get()?.let {
        val jsBridge = JsBridge(it.context)
        // Lets the page reach this fragment (close, login, menus, share) through the bridge.
        jsBridge.fragmentHolder = ActionHandler(this@ExternalWebFragment, 30)
        it.addJavascriptInterface(jsBridge, "AndroidProxy")
      }
    }

    binding.header.isVisible = showTitleBar
    statusController = StatusLayoutController(binding.statusLayout).also {
      it.bindLifecycle(viewLifecycleOwner)
      // The retry action reloads the original URL, not the page currently shown.
      it.showErrorWithRetry(getString(R.string.something_went_wrong)) {
        loadUrl(mUrl)
      }
    }

    binding.toolbar.inflateMenu(R.menu.web_menu)
    binding.toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.menu_more -> {
          createMenuDialog().showNow(childFragmentManager, "MenuDialog")
        }
      }
      // Returning true consumes every menu click, including ids not handled above.
      true
    }

    binding.toolbar.setNavigationOnClickListener {
      // Steps back through the WebView history first and finishes the activity only when no
      // history remains.
      if (binding.webView.canGoBack()) {
        binding.webView.goBack()
      } else {
        requireActivity().finish()
      }
    }
    CookieManager.getInstance().setAcceptCookie(true)
    // First-party cookies are accepted, but third-party cookies are refused for this WebView.
    CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, false)
    binding.webView.webViewClient = ExternalWebViewClient(this)
    binding.webView.webChromeClient = ExternalWebChromeClient(this)
    // Pull-to-refresh is switched off, and the reload listener only takes effect if the layout is
    // enabled later.
    binding.refreshLayout.isEnabled = false
    binding.refreshLayout.setOnRefreshListener {
      binding.webView.reload()
    }
    loadUrl(mUrl)
  }

  fun loadUrl(url: String) {
    val host = Uri.parse(url).host
    if (host != null) {
      if (isH5Host(host)) {
        val uri = Uri.parse(url).buildUpon()
          .appendQueryParameter("user_id", AppComponents.getUserId().toString())
          .appendQueryParameter("lang", AppComponents.getAppLanguageTag())
          .build()
        val webView = binding.webView
        val targetUrl = uri.toString()
        // App channel and version are sent as headers to the H5 host
        val headers = ArrayMap<String, String>()
        headers["X-App-Channel"] = BuildConfig.CHANNEL
        headers["X-App-Version"] = BuildConfig.VERSION_NAME
        webView.loadUrl(targetUrl, headers)
      } else {
        binding.webView.loadUrl(url)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // -1 is Activity.RESULT_OK, so a successful result for request 100 reloads the page.
    if (requestCode == 100 && resultCode == -1) {
      binding.webView.reload()
    } else if (requestCode == 2020) {
      // The result is forwarded to the payment dialog child, which looks it up by its tag.
      childFragmentManager.findFragmentByTag("PaymentDialogFragment")
        ?.onActivityResult(requestCode, resultCode, data)
    } else if (requestCode == 1001) {
      // A cancelled pick or a null intent gives the callback null.
      var uris: Array<Uri>? = null
      if (data != null) {
        val dataString = data.dataString
        val clipData = data.clipData
        if (clipData != null) {
          val itemCount = clipData.itemCount
          uris = Array(itemCount) { i -> clipData.getItemAt(i).uri }
        }
        // When the intent carries a data URI, that single URI replaces any clip items.
        if (dataString != null) {
          uris = arrayOf(Uri.parse(dataString))
        }
      }
      filePathCallback?.onReceiveValue(uris)
      filePathCallback = null
    }
  }

  override fun onDestroyView() {
    // The workaround's view references are dropped before the WebView is destroyed.
    mBugFixed.contentView = null
    mBugFixed.childLayoutParams = null
    mBugFixed.treeObserver = null
    binding.webView.destroy()
    super.onDestroyView()
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
  }

  override fun onPause() {
    super.onPause()
    val observer = mBugFixed.treeObserver
    // ViewTreeObserver throws if it is used after it stops being alive, so removal is skipped in
    // that case.
    if (observer != null && observer.isAlive) {
      layoutListener?.let { mBugFixed.treeObserver?.removeOnGlobalLayoutListener(it) }
      layoutListener = null
    }
    binding.webView.onPause()
  }

  override fun onResume() {
    super.onResume()
    val observer = mBugFixed.treeObserver
    // An observer that has died is replaced with the content view's current one before the
    // listener is attached.
    if (observer == null || !observer.isAlive) {
      mBugFixed.treeObserver = mBugFixed.contentView?.viewTreeObserver
    }
    // The old listener is removed first, so repeated resumes never stack listeners.
    layoutListener?.let { mBugFixed.treeObserver?.removeOnGlobalLayoutListener(it) }
    val listener = GlobalLayoutAction(mBugFixed.layoutAction, 1)
    layoutListener = listener
    mBugFixed.treeObserver?.addOnGlobalLayoutListener(listener)
    binding.webView.onResume()
  }

  fun createMenuDialog(): MenuDialog {
    val dialog = MenuDialog()
    // The item's "action" string is sent to the page with an empty JSON payload, and an item with
    // no action only closes the dialog.
    dialog.onItemClick = { bundle ->
      bundle.getString("action")?.let {
        mDelegate.dispatch(it, JSONObject())
      }
      dialog.dismiss()
    }
    dialog.onCloseListener = {
      when (it) {
        Action.BACK -> binding.webView.goBack()
        Action.FORWARD -> binding.webView.goForward()
        Action.REFRESH -> {
          // The progress bar is reset to 0 and shown, so the reload shows its progress from the
          // start.
          binding.progress.progress = 0
          binding.progress.visibility = View.VISIBLE
          binding.webView.reload()
        }
        Action.REPORT -> {
          // Capture snapshot
          binding.webView.isDrawingCacheEnabled = true
          val bitmap = binding.webView.drawingCache
          try {
            FileOutputStream("${requireActivity().cacheDir}/webview_snapshot.jpg").use { stream ->
              check(bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream))
              bitmap.recycle()
            }
            snapshotPath = "${requireActivity().cacheDir}/webview_snapshot.jpg"
          } catch (e: Exception) {
            e.printStackTrace()
            snapshotPath = null
          } finally {
            bitmap.recycle()
            binding.webView.isDrawingCacheEnabled = false
            binding.webView.destroyDrawingCache()
          }
          // Show report dialog
          val errorUrl = binding.webView.url
          val filePath = snapshotPath
          val reportDialog = WebReportDialog()
          val bundle = Bundle()
          bundle.putString("web_url", errorUrl)
          bundle.putString("photo_file", filePath)
          reportDialog.arguments = bundle
          reportDialog.show(childFragmentManager, null)
          snapshotPath = null
        }
        else -> {}
      }
    }
    return dialog
  }
}
