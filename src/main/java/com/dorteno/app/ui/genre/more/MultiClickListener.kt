package com.dorteno.app.ui.genre.more

import android.content.Context
import android.view.View


import com.dorteno.app.ui.download.manage.DownloadManageAction
import com.dorteno.app.ui.home.epoxy_models.BookLikeItem
import com.dorteno.app.ui.home.more.BookMoreListItem
import com.dorteno.app.ui.home.tag.TagListItem
import com.dorteno.app.ui.language.dialog.LanguageSelectAdapter
import com.dorteno.app.ui.language.dialog.LanguageSelectViewHolder
import com.dorteno.app.ui.ranking.epoxy_models.BookRankingNewItem
import com.dorteno.app.ui.reader.ChapterActionViewModel
import com.dorteno.app.ui.reader.ReaderFragment
import com.dorteno.app.ui.reader.TooltipTextBinder
import com.dorteno.app.ui.rewards.epoxy.MissionCheckInItem
import com.dorteno.app.ui.search.hint.SearchHintFragment
import com.dorteno.app.ui.search.hint.SearchHintViewModel
import com.dorteno.app.ui.search.result.SearchResultItem
import com.dorteno.app.widgets.LimitChronometer
import com.dorteno.app.widgets.swipedismiss.SwipeDismissBuilder
import com.linecorp.linesdk.widget.LoginButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.binding.ReaderBinding
import app.model.CheckInDay
import app.model.DialogRecommendBanner
import app.model.PromptInfo
import app.model.ReadingReport

import dmw.comicworld.app.R

import popup.TooltipBuilder

import per.goweii.anylayer.Align
import per.goweii.anylayer.DialogLayer

import checkin.CheckInSuccessDialogFragment

import router.BannerRouter

import delegate.ClickDelegate

import scheduling.IoScheduler

/**
 * Click listener shared by several views; [kind] selects the action, [owner] and [extra]
 * carry the objects that action works on.
 */
class MultiClickListener(val kind: Int, val owner: Any, val extra: Any) : View.OnClickListener {
    /**
     * Each branch casts owner and extra to the types its kind expects, so a mismatched pair throws
     * ClassCastException. Except for kind 12 and the fallback branch, the click is tracked after
     * the action runs.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The item's callback is nullable: with no callback set the click does nothing but
                // is still tracked. Kinds 1, 2, 3, 5 and 10 follow the same rule.
                val item = owner as BookGenreListItem
                val flItemClick = item.flItemClick
                val bookId = extra as String
                if (flItemClick != null) {
                    flItemClick.invoke(bookId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val item = owner as BookLikeItem
                val tagListener = item.tagListener
                val id = extra as String
                if (tagListener != null) {
                    tagListener.invoke(id)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val item = owner as BookMoreListItem
                val listener = item.listener
                val bookId = extra as String
                if (listener != null) {
                    listener.invoke(bookId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                val item = owner as TagListItem
                val flItemClick = item.flItemClick
                val tagId = extra as String
                if (flItemClick != null) {
                    flItemClick.invoke(tagId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val adapter = owner as LanguageSelectAdapter
                // The position is read from the view holder at click time, not at bind time, so it
                // reflects moves since binding. It is RecyclerView.NO_POSITION (-1) if the holder
                // is no longer bound.
                adapter.listener.invoke((extra as LanguageSelectViewHolder).bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val item = owner as BookRankingNewItem
                val listener = item.listener
                val bookId = extra as String
                if (listener != null) {
                    listener.invoke(bookId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                // Shows the limit tooltip below the chronometer
                val fragment = owner as ReaderFragment
                val bookFreeInfo = extra as PromptInfo
                val message = bookFreeInfo.message
                // The binding must be non-null, so this click only works while the fragment view
                // exists; otherwise a NullPointerException is thrown.
                val readerBinding = fragment.binding!! as ReaderBinding
                val anchor: LimitChronometer = readerBinding.limitChronometer
                val tooltip = TooltipBuilder(anchor.context)
                tooltip.pendingState = null
                tooltip.holder().target = anchor
                // The tooltip is placed outside the chronometer, directly below it, with the right
                // edges aligned.
                tooltip.config().direction = Align.Direction.VERTICAL
                tooltip.config().horizontal = Align.Horizontal.ALIGN_RIGHT
                tooltip.config().vertical = Align.Vertical.BELOW
                tooltip.config().inside = false
                tooltip.config().contentLayoutId = R.layout.layout_reader_popup_limit_tooltip
                tooltip.config().animStyle = DialogLayer.AnimStyle.ALPHA
                tooltip.addBinder(TooltipTextBinder(message))
                tooltip.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val fragment = owner as ReaderFragment
                val report = extra as ReadingReport
                val viewModel = fragment.chapterActionViewModel.value as ChapterActionViewModel
                // The report's ids are copied into an IntArray before being emitted to the view
                // model's subject.
                val ids = (report.ids as Collection<Int>).toIntArray()
                viewModel.idsSubject.onNext(ids)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val checkInDay = owner as CheckInDay
                val item = extra as MissionCheckInItem
                // Tapping an already signed day only records the click and does not call the
                // check-in listener.
                if (checkInDay.status == "signed") {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    val checkInListener = item.checkInListener
                    if (checkInListener != null) {
                        checkInListener.invoke(checkInDay)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            9 -> {
                val fragment = owner as SearchHintFragment
                val keyword = extra as String
                val viewModel = fragment.viewModel.value as SearchHintViewModel
                val action = DownloadManageAction(4, viewModel, keyword)
                io.reactivex.internal.operators.completable.c_2(action, 1).h(IoScheduler.scheduler).e()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val item = owner as SearchResultItem
                val clickListener = item.clickListener
                val name = extra as String
                if (clickListener != null) {
                    clickListener.invoke(name)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                val listener = owner as MultiClickListener
                val builder = extra as SwipeDismissBuilder
                // The wrapped listener runs first. Then any running animation on the content view
                // is cancelled before the follow-up work is posted to that view.
                listener.onClick(view)
                builder.contentView().animate().cancel()
                builder.contentView().post { builder.controller().dismiss() }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                // Kind 12 hands the click entirely to LoginButton and tracks nothing here.
                LoginButton.f(owner as LoginButton, extra as View.OnClickListener, view)
            }
            13 -> {
                val dialog = owner as CheckInSuccessDialogFragment
                val banner = extra as DialogRecommendBanner
                val bannerRouter = BannerRouter()
                val context: Context = dialog.requireContext()
                // If the router cannot open the banner link, the fallback call runs with the
                // dialog's context. The dialog is closed in both cases.
                if (!bannerRouter.open(context, banner.link, "lottery")) {
                    val loginContext: Context = dialog.requireContext()
                    com.bumptech.glide.d_2.B(loginContext)
                }
                dialog.q(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // The delegated listener runs before dispatch(1), and this branch does no click
                // tracking.
                val clickDelegate = owner as ClickDelegate
                (extra as View.OnClickListener).onClick(view)
                clickDelegate.dispatch(1)
            }
        }
    }
}
