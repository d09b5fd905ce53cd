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
 * childFragmentManager, so it must only be called while f is attached.
 */
class BookDetailClickHandler(
    private val f: BookDetailFragment,
) : EpoxyOnItemClickListener, CommentCallback {
    // Dispatches epoxy item clicks by their click type id.
    override fun onClick(id: Int, tag: Any?, sourcePage: String?, itemSensorData: ItemSensorData?) {
        when (id) {
            3 -> {
                f.requireSignIn(665) {
                    BookDetailEpoxyItemClickLambda(f)()
                }
            }
            // The tag must be an Int, or the cast throws. A 0 id or the book already shown is
            // ignored, so re-tapping the current book starts no reload.
            28 -> {
                if (tag != null) {
                    val bookId = tag as Int
                    if (bookId != 0 && bookId != f.bookId.toInt()) {
                        f.detailViewModel.loadBookDetail(bookId.toString())
                        f.bookId = bookId.toString()
                    }
                }
            }
            1 -> {
                if (tag is Pair<*, *>) {
                    val key = tag.first as String
                    // The result is (covers, id). A Recommend gives its books' vertical covers,
                    // with "" when a cover is missing, and its own id. A String tag is used as the
                    // id with no covers. Any other tag falls back to "0".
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
                    // The id must be numeric, because the same string is later parsed with toInt.
                    // The pager info is stored under it before the detail page opens.
                    WeakRefRegistry.register(
                        bookList.second,
                        BookDetailViewPagerInfo(key, bookList.first),
                    )
                    AppUtils.startBookDetail(
                        bookList.second.toInt(),
                        20,
                        f.requireContext(),
                        key,
                        null,
                    )
                    logEvent("recommend_book_click", "detail")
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
                    val dataProvider = tag.first as Int
                    val comment = tag.second as Comment
                    val connectivityManager =
                        f.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // When offline, a toast replaces the like call. The like event below is logged
                    // either way.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // This uses request code 665, the same as cases 3, 24 and 16.
                        f.launchForResult(665) {
                            AddLikeAction(f, dataProvider, comment)()
                        }
                    } else {
                        ToastUtil.showToast(f.requireContext(), f.getString(R.string.no_network))
                    }
                    logEvent("comment_like", "detail")
                }
            }
            6 -> {
                f.showReportDialog()
                logEvent("detail_report_click", "bottom")
            }
            // Cases 5, 10 and 11 do nothing while f.user is null. Comments and catalog take the id
            // from f.user, while top fans uses f.bookId.
            5 -> {
                f.user?.let {
                    val intent = Intent(f.requireContext(), CommentActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    f.launchForResult(intent, 776)
                    logEvent("detail_comment_more")
                }
            }
            // The tag is (route, flag). Each half is checked on its own: the route opens only if
            // it is a String, and the event is logged only if the flag is a Boolean.
            4 -> {
                if (tag is Pair<*, *>) {
                    val first = tag.first
                    if (first != null && first is String) {
                        BannerRouter().open(f.requireContext(), first)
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
                val intent = Intent(f.requireContext(), TopFansActivity::class.java)
                intent.putExtra("book_id", f.bookId)
                f.launchForResult(intent, 777)
                logEvent("detail_topfuns_click")
            }
            10 -> {
                f.user?.let {
                    val context = f.requireContext()
                    val intent = Intent(context, BookIndexActivity::class.java)
                    intent.putExtra("book_id", it.id.toString())
                    context.startActivity(intent)
                    logEvent("detail_catalog_click")
                }
            }
            11 -> {
                f.user?.let {
                    // The user's author link takes priority over f.authorLink. When both are
                    // empty, nothing opens and nothing is logged.
                    if (it.authorLink.isNotEmpty()) {
                        BannerRouter().open(f.requireContext(), it.authorLink, "details")
                        logEvent("detail_author_click")
                    } else if (f.authorLink.isNotEmpty()) {
                        BannerRouter().open(f.requireContext(), f.authorLink, "details")
                        logEvent("detail_author_click")
                    }
                }
            }
            // The comment is deleted only from the dialog callback, after the user confirms. The
            // tag has the same (Int, Comment) shape as case 2.
            23 -> {
                if (tag is Pair<*, *>) {
                    val dataProvider = tag.first as Int
                    val comment = tag.second as Comment
                    DialogFactory.newCommonDialog(
                        f.getString(R.string.comment_delete_title),
                        f.getString(R.string.comment_delete_desc),
                        null,
                        f.getString(R.string.delete_cap),
                    ).apply {
                        this.callback = {
                            CommentDeleteAction(f, dataProvider, comment)()
                        }
                    }
                        .show(f.childFragmentManager, "DetailDeleteCommentDialog")
                }
            }
            24 -> {
                f.requireSignIn(665) {
                    GiftDialogAction(f)()
                }
            }
            25 -> {
                // The book id goes in as the string argument with 0 as the numeric one, the
                // reverse of case 1.
                if (tag is Int) {
                    AppUtils.startBookDetail(
                        0,
                        28,
                        f.requireContext(),
                        tag.toString(),
                        null,
                    )
                }
            }
            16 -> {
                if (tag is Comment) {
                    // The id is read before launching, so the callback does not hold the whole
                    // comment.
                    val commentId = tag.id
                    f.launchForResult(665) {
                        BookDetailCommentReportLambda(f, commentId)()
                    }
                }
            }
            9 -> {
                if (tag is String) {
                    c_2.C(f.requireContext(), tag)
                    logEvent("tags_click", "detail")
                }
            }
        }
    }

    // Sends the event to both the Facebook logger and the Google analytics tracker.
    private fun logEvent(event: String, position: String? = null) {
        i_2.a.logEvent(position?.let { bundleOf("position" to it) }, event)
        i_2.b.analytics.logEvent(event, position?.let { bundleOf("position" to it) })
    }

    /**
     * A comment (with its score) was sent from the comment dialog: the score is searched again.
     * Both arguments are ignored. A non-numeric bookId searches with 0.
     */
    override fun onCommentSubmitted(id: Int, sourcePage: Int) {
        f.scoreViewModel.searchScore(f.bookId.toIntOrNull() ?: 0)
        // and the page's comments are loaded again, the posted one with them
        f.detailViewModel.observeComment()
    }

}
