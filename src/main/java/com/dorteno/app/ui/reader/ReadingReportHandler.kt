/*
 * Handles a reading report. On success it restarts the fragment's read timer from the report's
 * duration. If the report also grants rewards, it adds a notifier banner to the root view that
 * hides itself after 4,000 ms. SwipeDismissBuilder holds both the target view and the notifier.
 * The notifier's button listener wraps a second listener that carries the fragment and the report.
 * Non-success states and null data do nothing.
 */
package com.dorteno.app.ui.reader

import android.view.View
import android.view.ViewGroup
import com.dorteno.app.ui.genre.more.MultiClickListener
import com.dorteno.app.widgets.swipedismiss.SwipeDismissBuilder
import app.vellerio.DensityUtils
import dmw.comicworld.app.R
import app.model.ReadingReport
import app.result.ComponentResource
import app.result.SuccessState

class ReadingReportHandler(private val fragment: ReaderFragment) : (ComponentResource) -> Unit {
  override fun invoke(result: ComponentResource) {

    if (result.state is SuccessState) {
      val report = result.data as ReadingReport? ?: return

      // Every report resets the timer, but a new timer starts only for a positive duration; 90
      // seconds becomes 90,000 ms.
      fragment.resetReadTimer()
      val duration = report.durationSeconds
      if (duration > 0) {
        fragment.startReadTimer(duration * 1000L)
      }

      if (report.rewards.isNotEmpty() && report.hasReward) {
        val context = fragment.requireContext()
        val newNotifier = SwipeDismissBuilder(context)
        newNotifier.mTargetView = (fragment.view?.rootView as? ViewGroup)!!
        newNotifier.notifier().setIcon(R.drawable.ic_mission_checked_sp)
        newNotifier.notifier().setMessage(report.message)
        newNotifier.notifier().setAutoHide(4_000L)
        newNotifier.notifier().setMargin(DensityUtils.dp(8))

        val onClick = MultiClickListener(7, fragment, report)
        newNotifier.notifier().setOnButtonClickListener(
          MultiClickListener(
            11,
            onClick,
            newNotifier
          )
        )

        // Remove a notifier that is still shown before adding the new one
        val container = newNotifier.mTargetView.findViewById<View>(R.id.notifier_container)
        if (container != null) {
          newNotifier.mTargetView.removeView(container)
        }

        newNotifier.notifier().elevation = 6f
        newNotifier.mTargetView.addView(newNotifier.notifier(), 0)
      }
    }
  }
}
