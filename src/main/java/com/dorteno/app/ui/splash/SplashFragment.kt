/*
 * Shows the splash countdown, queues a worker picked by whether a user id exists, and, when a
 * cached splash activity is inside its time window, shows its image for 5 seconds instead of 0.8.
 * onPause and onResume accumulate elapsedTime so a restarted countdown covers only the time left.
 * Tapping the countdown ends the wait at once; tapping the image pops the splash, signals the
 * shared SplashViewModel and routes its link.
 */
package com.dorteno.app.ui.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import app.binding.SplashBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.jakewharton.rxbinding2.view.RxView
import com.facebook.appevents.m_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.settings.email.bindemail.VerifyCodeTimer
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import app.vellerio.DensityUtils
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import work.WorkRequests as FunctionInvoker
import io.reactivex.internal.functions.Functions
import app.mapper.toActOperation
import org.json.JSONObject
import router.BannerRouter

class SplashFragment : BaseFragment<SplashBinding>(), ScreenAutoTracker {
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Scoped to the activity, so the same instance, with its events subject, is shared beyond this
     * fragment's own life.
     */
    internal val viewModel: SplashViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModelFactory(1)).get(SplashViewModel::class.java)
    }
    /**
     * Countdown length in ms: 800 by default, raised to 5000 when a splash activity is shown.
     */
    private var duration = 800L
    private var actionUrl = ""
    private var countdownTimer: VerifyCodeTimer? = null
    private var resumedAt = 0L
    private var elapsedTime = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as owner, so the callback only acts while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        countdownTimer?.cancel()
        // Adds the time since the last resume, e.g. resumed at 10,000 ms and paused at 11,500 ms
        // adds 1,500 ms.
        elapsedTime = elapsedTime + System.currentTimeMillis() - resumedAt
    }

    override fun onResume() {
        super.onResume()
        // 记录首次启动时间
        if (resumedAt == 0L) {
            resumedAt = System.currentTimeMillis()
        } else {
            resumedAt = System.currentTimeMillis()
            startCountdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.hideSystemUi(view)
        // A positive user id enqueues ReportADIDWorker, otherwise UuidLoginWorker; REPLACE makes a
        // new request replace any pending one of the same name.
        if (AppComponents.getUserId() > 0) {
            FunctionInvoker.enqueueUniqueWork(
                "ReportADIDWorker",
                null,
                m_2.a,
                "ReportADIDWorker",
                ExistingWorkPolicy.REPLACE
            )
        } else {
            FunctionInvoker.enqueueUniqueWork(
                "UuidLoginWorker",
                null,
                m_2.a,
                "UuidLoginWorker",
                ExistingWorkPolicy.REPLACE
            )
        }
        // Cached splash activity of the current user
        val coreStore = AppComponents.createSystemRepository().coreStore
        val localStore = coreStore.cacheStore
        val userId = coreStore.getBalance()
        val keyPrefix = localStore.getLanguage()
        // The key is built from the getLanguage and getBalance values, so each pair of them has
        // its own cached activity; a blank entry means there is none.
        val actKey = "$keyPrefix:act_splash:$userId"
        val actJson = localStore.getString(actKey, "")
        // Only the model is used; the cached time in the pair is discarded.
        val (_, actModel) = if (actJson.isBlank()) {
            Pair(0L, null)
        } else {
            // This needs localStore.delegate to be a CacheClient, or the cast throws.
            val model = ActOperationModelJsonAdapter((localStore.delegate as CacheClient).serializer).fromJson(actJson)
            Pair(localStore.getLong("$keyPrefix:$actKey:time"), model)
        }
        val actOperation = actModel?.toActOperation()
        if (actOperation != null) {
            // startTime and endTime are compared as seconds, hence the 1000 factor; the activity
            // shows only strictly inside the window, e.g. startTime 100 is compared as 100,000 ms.
            if ((actOperation.startTime * 1000L < System.currentTimeMillis()) && (actOperation.endTime * 1000L > System.currentTimeMillis())) {
                actionUrl = actOperation.link
                duration = 5000L

                val widthDisplay = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val widthPoint = Point()
                widthDisplay.getRealSize(widthPoint)
                val x = widthPoint.x
                val heightDisplay = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val heightPoint = Point()
                heightDisplay.getRealSize(heightPoint)
                // Height left below a 16:9 area of full screen width
                val i = (heightPoint.y - x * 16 / 9).toFloat()
                // On a 1080 by 2400 screen, integer math gives 1080 * 16 / 9 = 1920, leaving 480
                // px; the label is shown only above 40 dp of it and the icon only above 84 dp.
                val hideLogoLabel = i > DensityUtils.dpToPx(40f)
                val hideLogoIcon = i > DensityUtils.dpToPx(84f)
                Glide.with(binding!!.activeIcon).load(actOperation.image).into(binding!!.activeIcon)
                actState(actionUrl)
                binding!!.activeView.visibility = View.VISIBLE
                binding!!.logoLabel.visibility = if (hideLogoLabel) View.VISIBLE else View.GONE
                binding!!.logoIcon.visibility = if (hideLogoIcon) View.VISIBLE else View.GONE
                binding!!.logoTextView.visibility = View.GONE
                binding!!.logoImage.visibility = View.GONE
                binding!!.countdownLayout.visibility = View.VISIBLE
            }
        }
        startCountdown()
        val countdownClicks =
            RxView.clicks(binding!!.countdownLayout).subscribe({
                // Cancels the timer and calls its finish step directly, so the countdown ends
                // without waiting out the rest.
                countdownTimer?.cancel()
                countdownTimer?.onFinish()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        val activeIconClicks =
            RxView.clicks(binding!!.activeIcon).subscribe({
                // Only acts when an activity link was set; the timer is cancelled before the
                // splash is popped and the view model's subscribers are signalled.
                if (actionUrl.isNotEmpty()) {
                    countdownTimer?.cancel()
                    parentFragmentManager.popBackStack()
                    viewModel.events.onNext(Any())
                    // Fallback when the link can't be routed
                    if (!BannerRouter().routing(requireContext(), actionUrl)) {
                        d_2.B(requireContext())
                    }
                    actClick(actionUrl)
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.addAll(countdownClicks, activeIconClicks)
    }

    private fun startCountdown() {
        (((duration - elapsedTime) / 1000) + 1).toString().also { binding!!.countdownText.text = it }
        countdownTimer = VerifyCodeTimer(this, duration - elapsedTime)
        countdownTimer?.start()
    }

    private fun actClick(uri: String) {
        SensorsAnalytics.saInstance.track("splash_click", JSONObject().apply{
            put("action_uri", uri)
        })
    }

    private fun actState(uri: String) {
        SensorsAnalytics.saInstance.track("splash_show", JSONObject().apply{
            put("action_uri", uri)
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SplashBinding {
        return SplashBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))
    }

    override fun getScreenUrl(): String {
        return "splash"
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The dollar sign is escaped so the key is literally $title rather than a string template.
        properties.put("\$title", "splash")
        return properties
    }
}
