/*
 * Opens book detail for a tapped recommendation, with type deciding how holder and fragment are
 * cast. Type 0 reads the book from the download manage fragment's empty adapter, type 1 from the
 * search result fragment's empty adapter, and any other type uses the clicked adapter and a
 * check-in dialog's context. Each branch passes its own source tag to AppUtils.startBookDetail.
 * Arguments that do not match the type fail their cast with ClassCastException.
 */
package com.dorteno.app.ui.download.manage

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorteno.app.ui.bookdetail.WeakRefRegistry
import com.dorteno.app.ui.search.result.SearchResultFragment
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.model.RecommendBook
import app.model.StoreRecommend
import checkin.CheckInSuccessDialogFragment
import app.nav.AppUtils

class DownloadManageItemClickListener(val type: Int, val holder: Any, val fragment: Any) :

    OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {
                val map = HashMap<String, String>()
                map["position"] = (holder as Recommend).position.toString()
                map["book_id"] =
                    ((fragment as ChapterDownloadManageFragment).mEmptyAdapter.data[position] as Book).id.toString()

                AppUtils
                    .startBookDetail(
                        0,
                        24,
                        fragment.requireContext(),
                        (fragment.mEmptyAdapter.data[position] as Book).id.toString(),
                        "download_list"
                    )
            }

            1 -> {
                val map = HashMap<String, String>()
                map["position"] = (holder as Recommend).position.toString()
                map["book_id"] =
                    ((fragment as SearchResultFragment).mEmptyAdapter.data[position] as Book).id.toString()

                // Before navigating, this registers under the fragment's searchId the tapped book
                // id and one RecommendBook for each of holder's books, holding its vertical cover
                // (or an empty string) and its id.
                WeakRefRegistry.register(
                    fragment.searchId,
                    BookDetailViewPagerInfo(
                        (fragment.mEmptyAdapter.data[position] as Book).id.toString(),
                        holder.books.map {
                            RecommendBook(
                                it.cover?.vert ?: "", it.id
                            )
                        })
                )

                // Compared with branch 0, the first argument is the search id, the second is 16
                // and the source tag is "search".
                AppUtils
                    .startBookDetail(
                        fragment.searchId.toInt(),
                        16,
                        (fragment).requireContext(),
                        (fragment.mEmptyAdapter.data[position] as Book).id.toString(),
                        "search"
                    )
            }

            else -> {
                // Unlike the other branches, this one reads the book from the adapter passed to
                // the click rather than from a fragment field, and takes the context from holder.
                val book = adapter.data[position] as Book
                AppUtils
                    .startBookDetail(
                        0,
                        24,
                        (holder as CheckInSuccessDialogFragment).requireContext(),
                        book.id.toString(),
                        "lottery"
                    )
                mapOf(
                    "position" to (fragment as StoreRecommend).position.toString(),
                    "book_id" to book.id.toString()
                )
            }
        }
    }
}
