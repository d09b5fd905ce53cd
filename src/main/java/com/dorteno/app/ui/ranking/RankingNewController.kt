/*
 * Builds the ranking list for an Epoxy RecyclerView from a rank id and its books. It shows a title
 * row first, then either one row per book followed by at most one load-more footer, or a single
 * empty row when showEmpty is set. The show methods set a footer flag and rebuild from the rank id
 * and books kept by the last build, so they can only redraw after buildModels has run once.
 */
package com.dorteno.app.ui.ranking

import com.airbnb.epoxy.Typed2EpoxyController
import com.dorteno.app.ui.home.epoxy_models.loadMoreEndedModel
import com.dorteno.app.ui.home.epoxy_models.loadMoreFailedModel
import com.dorteno.app.ui.home.epoxy_models.loadMoreModel
import com.dorteno.app.ui.ranking.epoxy_models.rankingBookItemModel
import com.dorteno.app.ui.ranking.epoxy_models.rankingEmptyModel
import com.dorteno.app.ui.ranking.epoxy_models.rankingTitleModel
import listener.FullVisibleChangeListener
import listener.ItemClickListener
import app.model.RankTitle
import app.model.RankingBook

class RankingNewController : Typed2EpoxyController<Int, List<RankingBook>>() {

    var errorState: Boolean = false

    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    var rankId: Int = 0

    var rankings: List<RankingBook>? = null

    /**
     * The title model reads this on every build, so building before setRightTitleView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRankTitleBean: RankTitle

    var epoxyOnItemClickListener: ItemClickListener? = null
    var bookItemVisibleChangeListener: FullVisibleChangeListener? = null
    var showEmpty: Boolean = false

    private fun onItemClicked(type: Int, target: Any? = null, text: String? = null, position: Int? = null) {
        epoxyOnItemClickListener?.invoke(type, target, text, position)
    }

    private fun onItemVisibleChangeListener(book: RankingBook, visibility: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(book, visibility, position)
    }

    /**
     * Stores the arguments so the footer setters can call setData again with the same data.
     */
    override fun buildModels(rankId: Int, rankings: List<RankingBook>) {
        this.rankId = rankId
        this.rankings = rankings
        rankingTitleModel {
            id("ranking title")
            rankTitleBean(mRankTitleBean)
            // A title click forwards type 29 and the clicked value to the item click listener.
            itemClickedListener { onItemClicked(29, it) }
        }
        if (!showEmpty) {
            //榜单
            rankings.forEachIndexed { index, book ->
                rankingBookItemModel {
                    // The id joins the book id and the rank id, so the same book under another
                    // rank gets a new model instead of being diffed as the same row.
                    id("bookRankingNewItem ${book.id} $rankId")
                    rankingBook(book)
                    position(index)
                    itemClickedListener { v, t -> onItemClicked(1, v, null, t) }
                    rankingTagListener { onItemClicked(26, it) }
                    // The !! casts throw if the model reports a null book, visibility or position.
                    bookItemVisibleChangeListener { book, visibility, position -> onItemVisibleChangeListener(book!!, visibility!!, position!!) }
                }
            }
            // Footers appear only under a non-empty list, and only one of them shows: ended takes
            // precedence over failed, and failed over loading.
            if (rankings.isNotEmpty()) {
                //加载更多
                if (showLoadMoreEnded) {
                    loadMoreEndedModel {
                        id("load more ended")
                    }
                } else if (showLoadMoreFailed) {
                    loadMoreFailedModel {
                        id("load more failed")
                    }
                } else if (showLoadMore) {
                    loadMoreModel {
                        id("loading more")
                    }
                }
            }
        } else {
            rankingEmptyModel {
                id("ranking empty")
            }
        }

    }

    /**
     * Clears the flags without rebuilding, so the change takes effect at the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setRightSelect() {
        // Index 0 is the title model, the first one built, so only the title row refreshes.
        notifyModelChanged(0)
    }

    fun setRightTitleView(rankTitle: RankTitle) {
        mRankTitleBean = rankTitle
        notifyModelChanged(0)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        // Rebuilds only when books exist, because the footer never shows under an empty list.
        if (rankings != null && rankings?.isNotEmpty() == true) {
            setData(rankId, rankings)
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        // Rebuilds only if a previous build has stored the books.
        rankings?.let { setData(rankId, it) }
    }

    fun setErrorState() {
        errorState = true
        rankings?.let { setData(rankId, it) }
    }

    companion object {
        const val TAG: String = "RankingNewController"
    }

}
