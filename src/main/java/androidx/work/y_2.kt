/*
 * A Runnable that holds five untyped values and an integer kind, and run casts them according to
 * that kind. Kind 0 runs a function inside an optional trace section and reports success or the
 * Throwable to both live data and a completer. Kind 1 fetches JSON from a URL, stores one field
 * into a shared reference and signals a waiting thread. Kinds 2 and 3 forward the values to
 * AppLovin static methods, and any other kind opens a share dialog from a JsBridge's web fragment.
 */
package androidx.work

import android.app.Activity
import android.os.Trace
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.n0_2
import androidx.lifecycle.s0_2
import com.applovin.impl.a1_2
import com.applovin.impl.k8_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.w2
import com.dorteno.app.ui.share.ShareDialogFragment
import com.dorteno.app.ui.web.ExternalWebFragment
import app.web.JsBridge
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import org.json.JSONObject
import tracing.Tracing

class y_2(
  first: Any?,
  second: Any?,
  third: Any?,
  fourth: Any?,
  fifth: Any?,
  kind: Int
) : Runnable {
  @JvmField val a: Int = kind
  /**
   * The primary constructor puts its first argument in c and its second in b, the reverse of their
   * order.
   */
  @JvmField val c: Any? = first
  @JvmField val b: Any? = second
  @JvmField val d: Any? = third
  @JvmField val e: Any? = fourth
  @JvmField val f: Any? = fifth

  /**
   * Builds a kind 1 task: url goes to c, kid to b, ref to d, lock to e and condition to f,
   * matching the casts in branch 1.
   */
  constructor(
    url: URL,
    ref: Ref.ObjectRef<*>,
    kid: String,
    lock: ReentrantLock,
    condition: Condition
  ) : this(url, kid, ref, lock, condition, 1)

  override fun run() {
    when (a) {
      0 -> {
        val action = b as String
        val function = d as Function0<*>
        val liveData: n0_2 = e as s0_2
        val completer = f as androidx.concurrent.futures.h_2
        // Tracing is checked once, so endSection runs only if beginSection did, even if tracing is
        // toggled meanwhile.
        val traceEnabled = Tracing.isEnabled()
        try {
          if (traceEnabled) {
            Trace.beginSection(Tracing.sectionLabel(action))
          }
          try {
            function.invoke()
            // On success both receivers get the shared h_2.e value; on failure both get the
            // Throwable, wrapped in v_2 for the live data.
            val success = h_2.e
            liveData.i(success)
            completer.a(success)
          } catch (t: Throwable) {
            liveData.i(v_2(t))
            completer.b(t)
          }
        } finally {
          if (traceEnabled) {
            Trace.endSection()
          }
        }
      }
      1 -> {
        val url = c as URL
        val ref = d as Ref.ObjectRef<String?>
        val s = b as String
        val lock = e as ReentrantLock
        val condition = f as Condition
        // openConnection runs before the try, so the finally below covers only failures after the
        // connection object exists.
        val openConnection = url.openConnection() as HttpURLConnection
        try {
          try {
            val bufferedReader = openConnection.inputStream.reader(Charsets.UTF_8).buffered()
            val readText = bufferedReader.readText()
            openConnection.inputStream.close()
            // A missing key yields optString's default rather than null; on any exception ref
            // keeps its prior value.
            ref.element = JSONObject(readText).optString(s)
          } catch (ex: Exception) {
            ex.message
          }
        } finally {
          openConnection.disconnect()
          // Wake the thread waiting for the lookup result
          lock.lock()
          try {
            condition.signal()
          } finally {
            lock.unlock()
          }
        }
      }
      2 -> {
      		val fragActionHandler = f as k8_2
            a1_2.i(
                c as a1_2,
                b as View,
                d as FrameLayout,
                e as ViewTreeObserver,
                fragActionHandler
            )
      }
      3 -> {
      		val  fragActionId = b as w2
            val  fragMediatedNetwork = d as com.applovin.impl.mediation.g
            val  fragParentActivity = e as Activity
            val  fragAdLoadFailureInfo = f as com.applovin.impl.mediation.ads.a_2.a_3
            
            MediationServiceImpl.c(
                c as MediationServiceImpl,
                fragActionId,
                fragMediatedNetwork,
                fragParentActivity,
                fragAdLoadFailureInfo
            )
      }
      else -> {
      	val ss = c as JsBridge
        val fragPercentTxt = b as String
        val fragmentHolder = ss.fragmentHolder
        // fragmentHolder!! throws when the bridge has no holder, and the cast fails unless its
        // host is an ExternalWebFragment.
        val fragment = fragmentHolder!!.host as ExternalWebFragment
        val des = d as String?
        val imgUrl = e as String?
        val link = f as String?
        val fragTitleText= ShareDialogFragment().apply {
              // The title comes from b, the second constructor argument; description, image URL
              // and link may each be null.
              arguments = androidx.core.os.j_2.b(
                "title" to fragPercentTxt,
                "des" to des,
                "img_url" to imgUrl,
                "link" to link
            )
        }
        // Uses the web fragment's childFragmentManager, so the dialog belongs to that fragment
        // rather than to its activity.
        fragTitleText.s(fragment.childFragmentManager,"ShareDialogFragment")
      }
    }
  }
}
