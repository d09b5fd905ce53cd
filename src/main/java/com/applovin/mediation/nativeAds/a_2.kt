/*
 * Routes one click to one of many targets. The constructor pairs an untyped target with an int
 * code, and onClick casts target to the class that code names, then runs that object's callback,
 * closes the dialog or reloads the screen. Most branches then report the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick. Target and type must match: a mismatched pair only
 * fails, with a ClassCastException, when the view is clicked. Any code without its own branch
 * reaches the else branch, which treats target as a PaymentFuelBagSkuItem.
 */
package com.applovin.mediation.nativeAds

import android.net.Uri
import android.view.View

import com.facebook.internal.y0_2
import com.dorteno.app.ads.RewardDialog
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailCommentAddItem
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailCommentEntrance
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailCopyRightItem
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailTopFansItem
import com.dorteno.app.ui.dialog.NormalRulesDialog
import com.dorteno.app.ui.exclusive.ExclusiveFragment
import com.dorteno.app.ui.exclusive.ExclusiveViewModel
import com.dorteno.app.ui.genre.GenreFragment
import com.dorteno.app.ui.genre.GenreViewModel
import com.dorteno.app.ui.genre.epoxy_models.GenreItem
import com.dorteno.app.ui.genre.epoxy_models.GenreTopItem
import com.dorteno.app.ui.genre.more.BookGenreListItem
import com.dorteno.app.ui.home.epoxy_models.BookGridItem
import com.dorteno.app.ui.home.epoxy_models.BookGridSmallItem
import com.dorteno.app.ui.home.epoxy_models.BookLikeItem
import com.dorteno.app.ui.home.epoxy_models.BookListItem
import com.dorteno.app.ui.home.epoxy_models.BookListLiteItem
import com.dorteno.app.ui.home.epoxy_models.BookListSmallItem
import com.dorteno.app.ui.home.epoxy_models.TitleItem
import com.dorteno.app.ui.home.epoxy_models.TopicStreamerItem
import com.dorteno.app.ui.home.more.BookMoreListItem
import com.dorteno.app.ui.library.dialog.LibraryRecommendDialog
import com.dorteno.app.ui.payment.epoxy_models.PaymentBanner
import com.dorteno.app.ui.payment.epoxy_models.PaymentChannelItem
import com.dorteno.app.ui.payment.epoxy_models.PaymentDialogFooter
import com.dorteno.app.ui.payment.epoxy_models.PaymentFuelBagSkuItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click listener; type selects which target's action runs.
class a_2(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {
    /**
     * Each value picks one branch in onClick. Renumbering a constant or reusing a number changes
     * which cast and action an existing listener runs.
     */
    private companion object {
        const val MAX_NATIVE_AD = 0
        const val OK_BUTTON = 1
        const val BUTTON = 2
        const val GO_TO_CHAPTERS = 3
        const val POST_COMMENT = 4
        const val COMMENT_ENTRANCE = 5
        const val READER_TOP_COPYRIGHT_ITEM = 6
        const val DETAIL_RECOMMEND_BOOK = 7
        const val DETAIL_TAG_ITEM = 8
        const val DETAIL_LOOK_TOP_FANS = 9
        const val NORMAL_RULES_DIALOG = 10
        const val EXCLUSIVE_TRY_AGAIN = 11
        const val GENRE_TRY_AGAIN = 12
        const val GENRE_ITEM = 13
        const val GENRE_TOP_ITEM = 14
        const val BOOK_GENRE_LIST_ITEM = 15
        const val BOOK_GRID_ITEM = 16
        const val BOOK_GRID_SMALL_ITEM = 17
        const val BOOK_LIKE_ITEM = 18
        const val BOOK_LIST_ITEM = 19
        const val BOOK_LIST_LITE_ITEM = 20
        const val BOOK_LIST_SMALL_ITEM = 21
        const val TITLE_ITEM = 22
        const val TOPIC_STREAMER_ITEM = 23
        const val BOOK_MORE_LIST_ITEM = 24
        const val LIBRARY_RECOMMEND_DIALOG = 25
        const val BANNER = 26
        const val RECHARGE = 27
        const val RECHARGE_DIALOG_BOTTOM = 28
    }

    /**
     * Listeners in nullable fields are called with ?.invoke, so a null listener does nothing and
     * only the tracking call runs. COMMENT_ENTRANCE and RECHARGE call their listener directly, as
     * a non-null value.
     */
    override fun onClick(v: View) {
        // Codes below 0 or above 28 are not checked. All of them fall into the else branch, which
        // casts target to PaymentFuelBagSkuItem and passes the clicked view on to that item's
        // clickListener.
        when (type) {
            MAX_NATIVE_AD -> {
                // This branch does not call the tracker. The ad and the clicked view are both
                // passed to MaxNativeAdView.b.
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }
            OK_BUTTON -> {
                val dialog = (target as y0_2)
                dialog.cancel()
                // In every branch the tracking call comes after the action, so a click whose
                // action throws is not recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BUTTON -> {
                val dialog = (target as RewardDialog)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            GO_TO_CHAPTERS -> {
                (target as DetailCatalogItem).catalogClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            POST_COMMENT -> {
                (target as DetailCommentAddItem).postCommentListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            COMMENT_ENTRANCE -> {
                (target as DetailCommentEntrance).listener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            READER_TOP_COPYRIGHT_ITEM -> {
                (target as DetailCopyRightItem).reportClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            DETAIL_RECOMMEND_BOOK -> {
                val item = target as DetailRecommendBookItem
                // The callback gets the book, its recommendation entry and the analytics data
                // together, so the receiver can act on the book and report the click.
                item.bookClickListener?.invoke(item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            DETAIL_TAG_ITEM -> {
                // Like the native-ad branch, this hands the view to a static helper on the item
                // class and makes no tracking call here.
                DetailTagItem.onItemClick(target as DetailTagItem, v)
            }
            DETAIL_LOOK_TOP_FANS -> {
                (target as DetailTopFansItem).topFansClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            NORMAL_RULES_DIALOG -> {
                (target as NormalRulesDialog).q(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            EXCLUSIVE_TRY_AGAIN -> {
                (target as ExclusiveFragment).also {
                    // Steps run in this order: show the loading state, turn load-more paging back
                    // on, empty the list through the view model, then request the home data again
                    // with true.
                    it.mStateHelper.showLoading()
                    // Setting this to true means the reloaded list can page again after a failed
                    // load.
                    it.loadMoreListener.setHasMoreData(true)
                    (it.viewModel.value as ExclusiveViewModel).emptyLayout()
                    (it.viewModel.value as ExclusiveViewModel).requestHomeData(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            GENRE_TRY_AGAIN -> {
                (target as GenreFragment).also {
                    // Unlike the exclusive retry, this shows the loading state and asks for the
                    // genre list again, without clearing anything first.
                    it.mStateHelper.showLoading()
                    (it.viewModel.value as GenreViewModel).requestGenreList()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            GENRE_ITEM -> {
                val item = target as GenreItem
                item.genreClickListener?.invoke(item.genre)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            GENRE_TOP_ITEM -> {
                val item = target as GenreTopItem
                // The position goes along with the group so the receiver knows which top entry was
                // tapped.
                item.groupClickListener?.invoke(item.group, item.position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_GENRE_LIST_ITEM -> {
                val item = target as BookGenreListItem
                item.bookClickListener?.invoke(item.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_GRID_ITEM -> {
                val item = target as BookGridItem
                // BOOK_GRID_ITEM, BOOK_GRID_SMALL_ITEM, BOOK_LIST_ITEM, BOOK_LIST_LITE_ITEM and
                // BOOK_LIST_SMALL_ITEM all pass the same four arguments, with the link read from
                // item.recommend. A change to that callback shape must be made in all five
                // branches.
                item.itemClickListener?.invoke(item.book, item.recommend, item.recommend.link, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_GRID_SMALL_ITEM -> {
                val item = target as BookGridSmallItem
                item.itemClickListener?.invoke(item.book, item.recommend, item.recommend.link, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_LIKE_ITEM -> {
                val item = target as BookLikeItem
                item.bookClickListener?.invoke(item.book, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_LIST_ITEM -> {
                val item = target as BookListItem
                item.itemClickListener?.invoke(item.book, item.recommend, item.recommend.link, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_LIST_LITE_ITEM -> {
                val item = target as BookListLiteItem
                item.itemClickListener?.invoke(item.book, item.recommend, item.recommend.link, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_LIST_SMALL_ITEM -> {
                val item = target as BookListSmallItem
                item.itemClickListener?.invoke(item.book, item.recommend, item.recommend.link, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TITLE_ITEM -> {
                val item = target as TitleItem
                var link = item.recommend.link
                // Append the recommendation name as a query parameter
                if (link.length > 0) {
                    // Uri.encode escapes the name, so spaces, "&" or "=" in it cannot break the
                    // query string.
                    link = link + (if (link.contains("?")) "&" else "?") + "name=" + Uri.encode(item.recommend.name)
                }
                item.linkClickListener?.invoke(link)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TOPIC_STREAMER_ITEM -> {
                val item = target as TopicStreamerItem
                // The position id goes along with the banner so the receiver can tell where the
                // tapped banner was placed.
                item.bannerClickListener?.invoke(item.posId, item.recommendBanner)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BOOK_MORE_LIST_ITEM -> {
                val item = target as BookMoreListItem
                item.bookClickListener?.invoke(item.book, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            LIBRARY_RECOMMEND_DIALOG -> {
                (target as LibraryRecommendDialog).q(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            BANNER -> {
                (target as PaymentBanner).bannerClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            RECHARGE -> {
                val item = target as PaymentChannelItem
                // The listener gets only the id of the selected payment channel, read through
                // channel(), not the item itself.
                item.listener(item.channel().id)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            RECHARGE_DIALOG_BOTTOM -> {
                (target as PaymentDialogFooter).onlineServiceClickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (target as PaymentFuelBagSkuItem).clickListener?.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }

}
