/*
 * Routes clicks on the end-of-book list by numeric action code: 1 selects a recommended book, 18
 * and 19 cast a like vote or open the reward dialog after a login check, 20 loads share info, 21
 * toggles following the author, and 22 opens an owned dedicated book or claims its coupon prize.
 * Each request is subscribed here and its disposable is added to the view model's disposables.
 * Results reach the UI through view model subjects fed by the End view model callback classes.
 */
package com.dorteno.app.ui.reader.end

import app.bridge.AppBridge
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dorteno.app.startAfterLoginCheck
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import group.deny.app.analytics.SensorsAnalytics
import com.dorteno.app.ui.reader.FunctionConsumer
import app.model.DedicatedData
import app.model.ShareInfo
import group.deny.goodbook.injection.AppComponents
import app.model.LastPageBookInfo as LastPageBook
import app.result.ComponentResource
import app.result.LoadingState

class EndItemClickListener(private val owner: EndFragment) : EpoxyOnItemClickListener {
    override fun onClick(action: Int, item: Any?, id: String?, sensordata: ItemSensorData?) {
        if (action == 1) {
            val recommend = owner.getController().recommend
            if (recommend != null) {
                // The id carries the tapped item's index as text, and a null id falls back to
                // index 0.
                val position = id?.toInt() ?: 0
                // Only the item at position ends up selected: position 2 in a list of four gives
                // false, false, true, false.
                recommend.mapIndexed { index, book -> book.selected = index == position }
                owner.getController().setEndPageBook(recommend[position])
                // The same list, with its flags now updated, is handed back so the controller
                // shows the new selection.
                owner.getController().setRecommend(recommend)
                SensorsAnalytics.trackItemClickBasic(
                    sensordata?.indexInGroup ?: 0,
                    sensordata?.indexInPage ?: 0,
                    sensordata?.recommendId,
                    "home",
                    recommend[position].bookId.toString()
                )
            }
            return
        }
        if (action == 18) {
            owner.startAfterLoginCheck(source = "reader_end") { owner.getViewModel().voteLike() }
            return
        }
        if (action == 19) {
            owner.startAfterLoginCheck(source = "reader_end") { owner.openRewardDialog() }
            return
        }
        if (action == 20) {
            val viewModel = owner.getViewModel()
            // A loading state goes out first, so the UI can show progress; EndViewModelShareInfo
            // or EndViewModelShareInfoError later replaces it on this same subject.
            viewModel.couponSubject.onNext(ComponentResource(LoadingState, null))
            val shareSource = viewModel.injectedData.getShareInfo(viewModel.bookId, 1).map { ShareInfo(it.title, it.desc, it.cover, it.url) }
            val withSuccess = shareSource.doOnSuccess(FunctionConsumer(18, EndViewModelShareInfo(viewModel) as (Any?) -> Unit))
            val disposable = withSuccess.doOnError(FunctionConsumer(19, EndViewModelShareInfoError(viewModel) as (Any?) -> Unit)).subscribe()
            viewModel.disposables.add(disposable)
            i_2.Q("")
            m_2.j()
            return
        }
        if (action == 21) {
            if (item is LastPageBook) {
                // Inverts the current status: any value other than 1 becomes 1, and 1 becomes 0.
                val follow = if (item.followStatus != 1) 1 else 0
                val viewModel = owner.getViewModel()
                val disposable = viewModel.injectedData.followAuthor(item.authorId, follow).subscribe()
                viewModel.disposables.add(disposable)
                // The controller is updated at once, without waiting for the request's result.
                owner.getController().updateFollow(follow)
            }
            return
        }
        if (action == 22) {
            if (item is DedicatedData) {
                // An owned book opens straight in the reader, and only an unowned one goes on to
                // request the coupon prize for the current user id.
                if (item.isOwned) {
                    val context = owner.requireContext()
                    AppBridge.openReader(context, item.book.bookId, sourcePage = "reader_end", sourcePosition = "1")
                    return
                }
                val viewModel = owner.getViewModel()
                val coupon = item.coupon
                val prizeSource = viewModel.bookRepository.getDedicatedCouponPrize(coupon.id, AppComponents.getUserId())
                val withSuccess = prizeSource.doOnSuccess(FunctionConsumer(20, EndViewModelDedicatedPrize(viewModel) as (Any?) -> Unit))
                val disposable = withSuccess.doOnError(FunctionConsumer(12, EndViewModelDedicatedPrizeError(viewModel) as (Any?) -> Unit)).subscribe()
                viewModel.disposables.add(disposable)
            }
        }
    }
}
