/*
 * Turns click events from the book detail list into navigation, dialogs, sign-in-gated actions and
 * analytics. It also reacts to a submitted comment by refreshing the score and the comments.
 * onClick switches on an integer click type and reads a loosely typed tag whose expected shape
 * differs per case: an Int, a String, a Comment or a Pair. A tag of the wrong shape is either
 * skipped by an is-check or, where a plain cast is used, throws. State is read from the fragment
 * and in one case written back to it (bookId), and events go out through logEvent to two analytics
 * sinks.
 */
package com.dorteno.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import com.bumptech.glide.c_2
import com.facebook.appevents.i_2
import com.dorteno.app.startAfterLogin as launchForResult
import com.dorteno.app.startAfterLogin as requireSignIn
import com.dorteno.app.ui.bookdetail.index.BookIndexActivity
import com.dorteno.app.ui.bookdetail.topfans.TopFansActivity
import com.dorteno.app.ui.comment.CommentActivity
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import commentmodel.Comment
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils as ToastUtil
import dialogs.DialogFactory
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.model.RecommendBook
import router.BannerRouter
import app.nav.AppUtils

/**
 * Handles item clicks and score retries for the book detail page. It uses requireContext and
 * childFragmentManager, so it must only be called while fragment is attached.
 */
class BookDetailClickHandler(
    private val fragment: BookDetailFragment,
) : EpoxyOnItemClickListener, CommentCallback {
    // Dispatches epoxy item clicks by their click type id.
    override fun onClick(id: Int, tag: Any?, sourcePage: String?, itemSensorData: ItemSensorData?) {
        // Ids with no matching branch do nothing, since the when has no else branch.
        when (id) {
            // Request code 665 is shared by the sign-in gates of types 3, 2, 24 and 16.
            3 -> {
                fragment.requireSignIn(665) {
                    BookDetailEpoxyItemClickLambda(fragment)()
                }
            }
            28 -> {
                // The tag, when present, is cast to Int without a check. A different non-zero id
                // switches this fragment to that book in place: for bookId "12" and tag 34,
                // loadBookDetail("34") runs and bookId becomes "34". An id of 0, or the id already
                // shown, changes nothing.
                if (tag != null) {
                    val bookId = tag as Int
                    if (bookId != 0 && bookId != fragment.bookId.toInt()) {
                        fragment.detailViewModel.loadBookDetail(bookId.toString())
                        fragment.bookId = bookId.toString()
                    }
                }
            }
            1 -> {
                if (tag is Pair<*, *>) {
                    val key = tag.first as String
                    // Builds a pair of cover list and target id string. A Recommend gives one
                    // RecommendBook per book (vertical cover, or empty if missing) and the
                    // Recommend's own id, so id 7 with two books yields two covers and "7". A
                    // String is used as the id with no covers, and anything else gives "0".
                    val bookList = tag.second.let { second ->
                        when (second) {
                            is Recommend -> {
                                buildList {
                                    addAll(second.books)
                                }.map { book ->
                                    RecommendBook(book.cover?.vert ?: "", book.id)
                                } to second.id.toString()
                            }
                            is String -> {
                                emptyList<RecommendBook>() to second
                            }
                            else -> {
                                emptyList<RecommendBook>() to "0"
                            }
                        }
                    }
                    // The pager info is stored under the same id string that is then passed to
                    // startBookDetail.
                    WeakRefRegistry.register(
                        bookList.second,
                        BookDetailViewPagerInfo(key, bookList.first),
                    )
                    // toInt on the id string throws if a String tag was not numeric.
                    AppUtils.startBookDetail(
                        bookList.second.toInt(),
                        20,
                        fragment.requireContext(),
                        key,
                        null,
                    )
                    logEvent("recommend_book_click", "detail")
                    // When itemSensorData is null, both positions are reported as 0.
                    SensorsAnalytics.trackItemClickBasic(
                        itemSensorData?.indexInGroup ?: 0,
                        itemSensorData?.indexInPage ?: 0,
                        bookList.second,
                        "details",
                        key,
                    )
                }
            }
            2 -> {
                if (tag is Pair<*, *>) {
                    // Expects a Pair of an Int data provider and a Comment; both are cast without
                    // checks.
                    val dataProvider = tag.first as Int
                    val comment = tag.second as Comment
                    val connectivityManager =
                        fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // The like is only attempted when there is an active, connected network;
                    // otherwise a no-network toast is shown. comment_like is logged in both cases.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        fragment.launchForResult(665) {
                            AddLikeAction(fragment, dataProvider, comment)()
                        }
                    } else {
                        ToastUtil.showToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                    }
                    logEvent("comment_like", "detail")
                }
            }
            6 -> {
                // The report dialog opens without any sign-in gate.
                fragment.showReportDialog()
                logEvent("detail_report_click", "bottom")
            }
            // Cases 5, 10 and 11 do nothing while fragment.user is null. Comments and catalog take the id
            // from fragment.user, while top fans uses fragment.bookId.
            5 -> {
                fragment.user?.let {
                    val intent = Intent(fragment.requireContext(), CommentActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    fragment.launchForResult(intent, 776)
                    logEvent("detail_comment_more")
                }
            }
            4 -> {
                // Each half of the Pair is checked on its own. A String first is opened as a
                // banner route, and a Boolean second chooses between the writer-book and writer
                // events, so either half may be missing.
                if (tag is Pair<*, *>) {
                    val first = tag.first
                    if (first != null && first is String) {
                        BannerRouter().open(fragment.requireContext(), first)
                    }
                    val second = tag.second
                    if (second != null && second is Boolean) {
                        if (second) {
                            logEvent("detail_writer_book_click")
                        } else {
                            logEvent("detail_writer_click")
                        }
                    }
                }
            }
            8 -> {
                val intent = Intent(fragment.requireContext(), TopFansActivity::class.java)
                intent.putExtra("book_id", fragment.bookId)
                // Request code 777 keeps this result apart from the comment screen's 776.
                fragment.launchForResult(intent, 777)
                logEvent("detail_topfuns_click")
            }
            10 -> {
                fragment.user?.let {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BookIndexActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    // Unlike the comment and top fans screens, the catalog is started with
                    // startActivity, so no result comes back.
                    context.startActivity(intent)
                    logEvent("detail_catalog_click")
                }
            }
            11 -> {
                fragment.user?.let {
                    // The user's author link takes priority over fragment.authorLink. When both are
                    // empty, nothing opens and nothing is logged.
                    if (it.authorLink.isNotEmpty()) {
                        BannerRouter().open(fragment.requireContext(), it.authorLink, "details")
                        logEvent("detail_author_click")
                    } else if (fragment.authorLink.isNotEmpty()) {
                        BannerRouter().open(fragment.requireContext(), fragment.authorLink, "details")
                        logEvent("detail_author_click")
                    }
                }
            }
            23 -> {
                // Expects a Pair of an Int data provider and a Comment, cast without checks.
                if (tag is Pair<*, *>) {
                    val dataProvider = tag.first as Int
                    val comment = tag.second as Comment
                    // The delete runs only from the confirm dialog's callback, which is set before
                    // show so it is in place when the user confirms.
                    DialogFactory.newCommonDialog(
                        fragment.getString(R.string.comment_delete_title),
                        fragment.getString(R.string.comment_delete_desc),
                        null,
                        fragment.getString(R.string.delete_cap),
                    ).apply {
                        this.callback = {
                            CommentDeleteAction(fragment, dataProvider, comment)()
                        }
                    }
                        .show(fragment.childFragmentManager, "DetailDeleteCommentDialog")
                }
            }
            24 -> {
                // Gifting, like liking and reporting, goes through the sign-in gate with code 665.
                fragment.requireSignIn(665) {
                    GiftDialogAction(fragment)()
                }
            }
            25 -> {
                if (tag is Int) {
                    // Here the book id argument is 0 and the Int tag is passed as a string in the
                    // key position, with source 28.
                    AppUtils.startBookDetail(
                        0,
                        28,
                        fragment.requireContext(),
                        tag.toString(),
                        null,
                    )
                }
            }
            16 -> {
                if (tag is Comment) {
                    // The id is read before the gate, so the deferred lambda only captures the id
                    // and not the Comment.
                    val commentId = tag.id
                    fragment.launchForResult(665) {
                        BookDetailCommentReportLambda(fragment, commentId)()
                    }
                }
            }
            9 -> {
                if (tag is String) {
                    // A String tag is passed on with the context, then tags_click is logged with
                    // position detail.
                    c_2.C(fragment.requireContext(), tag)
                    logEvent("tags_click", "detail")
                }
            }
        }
    }

    // Sends the event to both the Facebook logger and the Google analytics tracker.
    private fun logEvent(event: String, position: String? = null) {
        // The two loggers take event and bundle in opposite order. A null position passes null in
        // place of a bundle to both, and each receives its own bundle instance.
        i_2.a.logEvent(position?.let { bundleOf("position" to it) }, event)
        i_2.b.analytics.logEvent(event, position?.let { bundleOf("position" to it) })
    }

    /**
     * A comment (with its score) was sent from the comment dialog: the score is searched again.
     * Both arguments are ignored. A non-numeric bookId searches with 0.
     */
    override fun onCommentSubmitted(id: Int, sourcePage: Int) {
        fragment.scoreViewModel.searchScore(fragment.bookId.toIntOrNull() ?: 0)
        // and the page's comments are loaded again, the posted one with them
        fragment.detailViewModel.observeComment()
    }

}
