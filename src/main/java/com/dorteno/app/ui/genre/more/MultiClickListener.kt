/*
 * Routes clicks from unrelated list items, an adapter, a fragment and a dialog through one
 * listener class. kind picks a branch, and owner and extra are cast to the types that branch
 * expects. Most branches read an optional callback from the item and invoke it with the string in
 * extra, skipping the call when the callback is null. Other branches pass an adapter position, run
 * a keyword action on a background thread, or open a banner. Each handled branch ends by reporting
 * the click to SensorsData, and a kind with no branch, such as 6, 7, 11 or 12, does nothing.
 */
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
import com.dorteno.app.ui.rewards.epoxy.MissionCheckInItem
import com.dorteno.app.ui.search.hint.SearchHintFragment
import com.dorteno.app.ui.search.hint.SearchHintViewModel
import com.dorteno.app.ui.search.result.SearchResultItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.model.CheckInDay
import app.model.DialogRecommendBanner

import dmw.comicworld.app.R

import checkin.CheckInSuccessDialogFragment

import router.BannerRouter

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Click listener shared by several views; [kind] selects the action, [owner] and [extra]
 * carry the objects that action works on.
 */
class MultiClickListener(val kind: Int, val owner: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException when owner or extra don't match the kind
                // given at construction, so the three constructor arguments must always be chosen
                // together.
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
                val listener = item.mFlItemClick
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
                // The position is read from the view holder at click time rather than captured at
                // bind, so it follows item moves. It can be RecyclerView.NO_POSITION (-1) if the
                // holder is no longer bound, and that value is passed on unchanged.
                adapter.listener.invoke((extra as LanguageSelectViewHolder).bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val item = owner as BookRankingNewItem
                val listener = item.mFlItemClick
                val bookId = extra as String
                if (listener != null) {
                    listener.invoke(bookId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val checkInDay = owner as CheckInDay
                val item = extra as MissionCheckInItem
                // Only a day whose status is exactly "signed" skips the callback and just records
                // the click. Any other status, including a different case of the same word,
                // reaches the check-in callback.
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
                val viewModel = fragment.mViewModel
                // The action is built from kind 4, the fragment's view model and the keyword.
                // Completable runs it on the io scheduler, and the returned Disposable is not
                // kept, so completion and errors aren't observed here.
                val action = DownloadManageAction(4, viewModel, keyword)
                Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val item = owner as SearchResultItem
                val clickListener = item.flItemClick
                val name = extra as String
                if (clickListener != null) {
                    clickListener.invoke(name)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                val dialog = owner as CheckInSuccessDialogFragment
                val banner = extra as DialogRecommendBanner
                val bannerRouter = BannerRouter()
                val context: Context = dialog.requireContext()
                // open returns a Boolean for the banner url with "lottery" as its third argument.
                // When it returns false, the dialog's context is passed to d_2.B instead.
                if (!bannerRouter.open(context, banner.url, "lottery")) {
                    val loginContext: Context = dialog.requireContext()
                    com.bumptech.glide.d_2.B(loginContext)
                }
                // The dialog is dismissed on both paths, whether or not the router opened the
                // banner.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
