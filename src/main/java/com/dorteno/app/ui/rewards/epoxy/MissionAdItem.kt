/*
 * Frame layout row for a rewarded-ad mission that shows its title, a reward description and
 * exactly one of five status controls. The caller sets ad and adState before calling bindAd, which
 * works out a status from the ad's totals, its timing window and the load state. While the ad is
 * timing, a chronometer counts down the rest of the window and works out the status again when it
 * ends. The complete and reload buttons both go to adClickedListener.
 */
package com.dorteno.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import com.dorteno.app.ads.LoadingState
import com.dorteno.app.ui.activitycenter.OnAdClickedListener
import app.binding.MissionAdBinding
import dmw.comicworld.app.R
import vc.AdConfig

class MissionAdItem(
  context: Context
) : FrameLayout(context, null, 0) {
  
  /**
   * The layout is only inflated and attached on first use of the binding.
   */
  private val binding: MissionAdBinding by lazy {
    val view = LayoutInflater.from(context).inflate(R.layout.item_mission_ad, this, false)
    addView(view)
    MissionAdBinding.bind(view)
  }
  
  /**
   * True while the time since startTime is within the duration; an ad started 10 s ago with a 30 s
   * duration gives 10000 <= 30000.
   */
  fun isAdTiming(): Boolean =
    System.currentTimeMillis() - ad.startTime <= ad.durationSeconds * 1000L
  
  /**
   * Checked in order: no total gives 3, a running timer gives 2 whatever the load state, then
   * loaded gives 1, loading gives 0 and failed gives 4.
   */
  private val adStatus: Int
    get() = when {
      ad.total == 0 -> {
        3
      }
      ad.total != 0 && isAdTiming() -> {
        2
      }
      ad.total != 0 && adState == LoadingState.LOADED && !isAdTiming() -> {
        1
      }
      ad.total != 0 && adState == LoadingState.LOADING && !isAdTiming() -> {
        DEFAULT_STATUS
      }
      ad.total != 0 && adState == LoadingState.FAILED && !isAdTiming() -> {
        4
      }
      else -> {
        DEFAULT_STATUS
      }
    }
  
  var adClickedListener: OnAdClickedListener? = null
  
  lateinit var adState: LoadingState
  
  lateinit var ad: AdConfig
  
  /**
   * For 0 to 4 exactly one control stays visible; any other value hides all five.
   */
  fun setStatusVisibility(status: Int) {
    binding.completeButton.isGone = status != 1
    binding.loadingLayout.isGone = status != 0
    binding.timingChronometer.isGone = status != 2
    binding.finishButton.isGone = status != 3
    binding.reloadButton.isGone = status != 4
  }
  
  fun bindAd() {
    binding.nameText.text = ad.title
    binding.descText.text = context.resources.getString(R.string.mission_ad_rewards_holder)
      .format(ad.rewardAmount, ad.total.toString(), ad.completed.toString())
    val status = adStatus
    setStatusVisibility(status)
    if (status == 2) {
      // When the countdown ends the status is worked out again, so the row moves on to loaded,
      // loading or failed.
      binding.timingChronometer.onTimerFinishListener = {
        adClickedListener
        setStatusVisibility(adStatus)
      }
      binding.timingChronometer.timePatterIsMinAndSecond = true
      binding.timingChronometer.timePattern = "%1\$02d:%2\$02d"
      // With a 30 s duration started 10 s ago this leaves 20000 ms, so elapseTime becomes the end
      // of the window in whole seconds since the epoch.
      val remainingTime = ad.durationSeconds * 1000L - (System.currentTimeMillis() - ad.startTime)
      binding.timingChronometer.elapseTime =
          (System.currentTimeMillis() + remainingTime) / 1000L
      binding.timingChronometer.start()
    }
    binding.completeButton.setOnClickListener {
      adClickedListener?.onAdClicked()
    }
    binding.reloadButton.setOnClickListener {
      adClickedListener?.onAdClicked()
    }
  }
  
  companion object {
    
    const val DEFAULT_STATUS = 0
  }
}
