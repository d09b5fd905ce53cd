/*
 * Binds one MissionDaily to a row: its name, a reward line, and a button whose look and enabled
 * state depend on its code and status. bindDaily first resets the enabled flag and the description
 * visibility, then applies exactly one branch. A tap on the button passes the current daily to
 * dailyListener. Assign daily before calling bindDaily.
 */
package com.dorteno.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import dmw.comicworld.app.R
import app.binding.MissionDailyBinding
import app.model.MissionDaily

class MissionDailyItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_mission_daily_layout, this, false
        ).let {
            addView(it)
            MissionDailyBinding.bind(it)
        }
    }

    lateinit var daily: MissionDaily
    var dailyListener: ((MissionDaily) -> Unit)? = null

    fun bindDaily() {
        binding.dailyName.text = daily.name
        // For example, rewardAmount 5, rewardUnit "coins", doneCount 1 and totalCount 3 give "+5
        // coins (1/3)". Without progress the line is just "+5 coins".
        binding.dailyDesc.text = if (daily.hasProgress) {
            "+${daily.rewardAmount} ${daily.rewardUnit} (${daily.doneCount}/${daily.totalCount})"
        } else {
            "+${daily.rewardAmount} ${daily.rewardUnit}"
        }

        // These two resets run on every bind, because the branches below only ever disable the
        // button or hide the description.
        binding.dailyButton.isEnabled = true
        binding.dailyDesc.visibility = VISIBLE

        // The code is checked before the status, so this branch wins whatever the status is. It
        // leaves the progress views as the previous bind left them.
        if (daily.code == 1008) {
            binding.dailyDesc.visibility = GONE
            binding.dailyButtonText.setBackgroundResource(
                R.drawable.button_mission_daily_complete
            )
            binding.dailyButtonText.setText(R.string.mission_daily_complete)
        } else if (daily.status == "already_received") {
            binding.dailyButton.isEnabled = false
            binding.dailyProgress.visibility = GONE
            binding.dailyProgressHint.visibility = GONE
            binding.dailyButtonText.visibility = VISIBLE
            binding.dailyButtonText.setBackgroundResource(
                R.drawable.button_mission_daily_finish
            )
            binding.dailyButtonText.setText(R.string.mission_daily_finished)
        } else if (daily.status == "hang_in_the_air") {
            // With progressValue 2, progressMax 5 and progressUnit "min", the bar reads 2 of 5,
            // the hint says "2/5 min" and the button text is hidden. A progressMax of 0 or less
            // shows the complete button instead.
            if (daily.progressMax > 0) {
                binding.dailyProgress.visibility = VISIBLE
                binding.dailyProgressHint.visibility = VISIBLE
                binding.dailyProgress.max = daily.progressMax
                binding.dailyProgress.progress = daily.progressValue
                binding.dailyButtonText.visibility = GONE
                binding.dailyProgressHint.text =
                    "${daily.progressValue}/${daily.progressMax} ${daily.progressUnit}"
            } else {
                binding.dailyProgress.visibility = GONE
                binding.dailyProgressHint.visibility = GONE
                binding.dailyButtonText.visibility = VISIBLE
                binding.dailyButtonText.setBackgroundResource(
                    R.drawable.button_mission_daily_complete
                )
                binding.dailyButtonText.setText(R.string.mission_daily_complete)
            }
        } else if (daily.status == "receive") {
            binding.dailyProgress.visibility = GONE
            binding.dailyProgressHint.visibility = GONE
            binding.dailyButtonText.visibility = VISIBLE
            binding.dailyButtonText.setBackgroundResource(
                R.drawable.button_mission_daily_claim
            )
            binding.dailyButtonText.setText(R.string.mission_daily_claim)
        }

        // The lambda reads daily at tap time, so it passes whichever MissionDaily was assigned
        // most recently.
        binding.dailyButton.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }
}
