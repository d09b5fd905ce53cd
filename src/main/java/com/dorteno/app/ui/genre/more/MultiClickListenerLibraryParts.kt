// Branches cut from MultiClickListener (verbatim): kinds 6 and 7 (reader limit tooltip, reading report),
// 11 (swipe-dismiss notifier), 12 (LINE LoginButton) and the fallback (ClickDelegate). Nothing that is
// built creates these kinds, and they need classes the tree does not hold (AnyLayer tooltips, the LINE
// login widget, ClickDelegate). Kept out of the build (build/pending.txt).
package com.dorteno.app.ui.genre.more

import android.view.View
import com.dorteno.app.ui.reader.ChapterActionViewModel
import com.dorteno.app.ui.reader.ReaderFragment
import com.dorteno.app.ui.reader.TooltipTextBinder
import com.dorteno.app.widgets.LimitChronometer
import com.dorteno.app.widgets.swipedismiss.SwipeDismissBuilder
import com.linecorp.linesdk.widget.LoginButton
import app.binding.ReaderBinding
import app.model.PromptInfo
import app.model.ReadingReport
import popup.TooltipBuilder

import per.goweii.anylayer.Align
import per.goweii.anylayer.DialogLayer

import delegate.ClickDelegate


import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R

/**
 * Each branch casts owner and extra to the types it needs, so a kind paired with the wrong objects
 * throws ClassCastException when clicked, not when built.
 */
private class MultiClickListenerLibraryParts(val kind: Int, val owner: Any, val extra: Any) {
    fun onClick(view: View) {
        when (kind) {
            6 -> {
                // Shows the limit tooltip below the chronometer
                val fragment = owner as ReaderFragment
                val bookFreeInfo = extra as PromptInfo
                val message = bookFreeInfo.message
                // The !! throws if the fragment has no binding, for example after its view is
                // destroyed.
                val readerBinding = fragment.binding!! as ReaderBinding
                val anchor: LimitChronometer = readerBinding.limitChronometer
                val tooltip = TooltipBuilder(anchor.context)
                tooltip.pendingState = null
                tooltip.holder().target = anchor
                // Places the tooltip vertically: below the chronometer, right edges aligned,
                // outside its bounds, with an alpha fade.
                tooltip.config().direction = Align.Direction.VERTICAL
                tooltip.config().horizontal = Align.Horizontal.ALIGN_RIGHT
                tooltip.config().vertical = Align.Vertical.BELOW
                tooltip.config().inside = false
                tooltip.config().contentLayoutId = R.layout.layout_reader_popup_limit_tooltip
                tooltip.config().animStyle = DialogLayer.AnimStyle.ALPHA
                // The prompt's message reaches the tooltip's content only through this binder.
                tooltip.addBinder(TooltipTextBinder(message))
                tooltip.show()
                // Kinds 6, 7 and 11 report the click only after their own work is done.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val fragment = owner as ReaderFragment
                val report = extra as ReadingReport
                val viewModel = fragment.chapterActionViewModel.value as ChapterActionViewModel
                // An unchecked cast, so a non-Int element fails only when it is unboxed while the
                // IntArray is built. For example, ids [3, 5] are pushed as intArrayOf(3, 5).
                val ids = (report.ids as Collection<Int>).toIntArray()
                viewModel.idsSubject.onNext(ids)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                val listener = owner as MultiClickListener
                val builder = extra as SwipeDismissBuilder
                // The wrapped listener runs first. Any running content animation is then
                // cancelled, and dismiss is posted, so it runs after this click returns.
                listener.onClick(view)
                builder.contentView().animate().cancel()
                builder.contentView().post { builder.controller().dismiss() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                // Kind 12 passes everything to LoginButton.f and records no click here.
                LoginButton.f(owner as LoginButton, extra as View.OnClickListener, view)
            }
            else -> {
                // Any other kind runs the wrapped listener before dispatch(1). It tracks nothing.
                val clickDelegate = owner as ClickDelegate
                (extra as View.OnClickListener).onClick(view)
                clickDelegate.dispatch(1)
            }
        }
    }
}
