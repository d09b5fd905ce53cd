/*
 * Renders a seven-day check-in strip from a CheckInInfo and forwards taps on today's card and on
 * the rule button to lambdas the caller supplies. Five index-aligned lists gather each day's card,
 * icon, checkmark, reward count and title, so sign.days[i] drives the i-th card. refreshDays first
 * restores every card to colours captured from the layout, then highlights today if it is
 * unsigned, fills counts and checkmarks, and schedules a short pulse. Set sign before calling
 * refreshDays, because it is lateinit and is read right away.
 */
package com.dorteno.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import dmw.comicworld.app.R
import app.binding.CheckInCalendar
import app.model.CheckInDay
import app.model.CheckInInfo

class MissionCheckInItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated without attaching, then added by hand, on first access only; every
     * later access reuses the same binding.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_mission_check_in, this, false
        ).let {
            addView(it)
            CheckInCalendar.bind(it)
        }
    }

    /**
     * Card i shows sign.days[i], so index 0 is the first day of the strip.
     */
    private val days by lazy {
        listOf(
            binding.dayOneCard,
            binding.dayTwoCard,
            binding.dayThreeCard,
            binding.dayFourCard,
            binding.dayFiveCard,
            binding.daySixCard,
            binding.daySevenCard
        )
    }

    private val dayIvs by lazy {
        listOf(
            binding.dayOneIcon,
            binding.dayTwoIcon,
            binding.dayThreeIcon,
            binding.dayFourIcon,
            binding.dayFiveIcon,
            binding.daySixIcon,
            binding.daySevenIcon
        )
    }

    private val dayCheckedList by lazy {
        listOf(
            binding.dayOneChecked,
            binding.dayTwoChecked,
            binding.dayThreeChecked,
            binding.dayFourChecked,
            binding.dayFiveChecked,
            binding.daySixChecked,
            binding.daySevenChecked
        )
    }

    private val dayRewards by lazy {
        listOf(
            binding.dayOneRewardsCount,
            binding.dayTwoRewardsCount,
            binding.dayThreeRewardsCount,
            binding.dayFourRewardsCount,
            binding.dayFiveRewardsCount,
            binding.daySixRewardsCount,
            binding.daySevenRewardsCount
        )
    }

    private val dayTitles by lazy {
        listOf(
            binding.dayOneTitle,
            binding.dayTwoTitle,
            binding.dayThreeTitle,
            binding.dayFourTitle,
            binding.dayFiveTitle,
            binding.daySixTitle,
            binding.daySevenTitle
        )
    }

    /**
     * These are read for the first time at the top of refreshDays, before any colour is changed,
     * so they hold the layout's own colours, and later refreshes can restore from them.
     */
    private val defaultCardColors by lazy { days.map { it.cardBackgroundColor } }
    private val defaultRewardColors by lazy { dayRewards.map { it.textColors } }
    private val defaultTitleColors by lazy { dayTitles.map { it.textColors } }

    /**
     * This holds the highlighted card, or null. The delayed pulse reads it to decide which view to
     * animate.
     */
    private var toDayView: View? = null
    lateinit var sign: CheckInInfo
    @JvmField
    var toDayPosition: Int = 0
    var checkInListener: ((CheckInDay) -> Unit)? = null
    var checkRuleListener: (() -> Unit)? = null

    fun refreshDays() {
        // Today is highlighted only while it is unsigned. Every card first returns to its
        // original colours, and toDayView is cleared before it is set again.
        days.forEachIndexed { i, card ->
            card.setCardBackgroundColor(defaultCardColors[i])
            dayRewards[i].setTextColor(defaultRewardColors[i])
            dayTitles[i].setTextColor(defaultTitleColors[i])
        }
        toDayView = null
        // For example, with toDayPosition 2 and sign.days[2].status "signed", nothing is
        // highlighted and toDayView stays null, so nothing pulses, yet the loop below still makes
        // card 2 clickable.
        if (toDayPosition in sign.days.indices && sign.days[toDayPosition].status != "signed") {
            toDayView = days[toDayPosition]
            (toDayView as CardView).setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.color_FF758B)
            )
            dayRewards[toDayPosition].setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            dayTitles[toDayPosition].setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
        }
        sign.days.forEachIndexed { index, day ->
            dayRewards[index].text = day.rewardCount.toString()
            // The checkmark shows only for the exact status "signed"; any other value hides it.
            dayCheckedList[index].visibility = if (day.status == "signed") VISIBLE else GONE
            // Only today's card gets a listener here. Listeners on other cards are removed.
            if (toDayPosition == index) {
                days[index].setOnClickListener {
                    checkInListener?.invoke(day)
                }
            } else {
                days[index].setOnClickListener(null)
            }
        }

        // Briefly pulse today's card once the layout has settled.
        postDelayed({
            // This reads toDayView when it runs, 800 ms later, not at posting time. Each call
            // posts its own runnable, so several quick refreshes queue several pulses: up to 1.08x
            // over 200 ms, then back over 200 ms.
            toDayView?.let { view ->
                view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(200)
                    .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(200).start() }
                    .start()
            }
        }, 800)

        // The listener is looked up at tap time, so a later change to checkRuleListener takes
        // effect without a refresh.
        binding.checkRuleButton.setOnClickListener {
            checkRuleListener?.invoke()
        }
    }
}
