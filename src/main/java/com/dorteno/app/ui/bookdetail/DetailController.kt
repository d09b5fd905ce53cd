package com.dorteno.app.ui.bookdetail

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_ as GroupModel
import com.dorteno.app.ui.bookdetail.epoxy_models.BookActionsModel
import com.dorteno.app.ui.bookdetail.epoxy_models.BookInfoModel
import com.dorteno.app.ui.bookdetail.epoxy_models.BookIntroModel
import com.dorteno.app.ui.bookdetail.epoxy_models.BookScoreModel
import com.dorteno.app.ui.bookdetail.epoxy_models.CommentItemModel
import com.dorteno.app.ui.bookdetail.epoxy_models.CommentsHeaderModel
import com.dorteno.app.ui.bookdetail.epoxy_models.CopyrightModel
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailCommentEntrance_
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailTopTips_
import com.dorteno.app.ui.bookdetail.epoxy_models.DividerModel
import com.dorteno.app.ui.bookdetail.epoxy_models.LoadingModel
import com.dorteno.app.ui.bookdetail.epoxy_models.NoCommentsModel
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import com.dorteno.app.ui.bookdetail.epoxy_models.RecommendTitleModel
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailTopFansItemModel
import com.dorteno.app.ui.bookdetail.epoxy_models.TagCarouselHeaderModel
import com.dorteno.app.ui.bookdetail.epoxy_models.DetailTagItemModel
import com.dorteno.app.ui.bookdetail.epoxy_models.TopBooksModel
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.home.model_helpers.carouselNoSnapBuilder
import commentmodel.Comment
import dmw.comicworld.app.R
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.BookExtension
import app.model.Recommend
import app.model.RewardSummary
import app.model.SameAuthorBooks
import app.model.ScoreInfo
import app.model.UserScoreInfo
import app.model.CommentListData
import app.result.ComponentResource

class DetailController : EpoxyController() {

    /**
     * Null until setBook runs; while it is null, buildModels adds no rows at all.
     */
    private var book: Book? = null
    private var recommend: Recommend? = null
    private var sameAuthorBooks: SameAuthorBooks? = null
    private var rewardTopThree: RewardSummary? = null
    /**
     * Only stored by setTopBooks, which requests no build, so a change shows up at the next
     * rebuild triggered by some other setter.
     */
    private var mTopBooksInfo: BookDetailViewPagerInfo?=null
    /**
     * When true, a loading row takes the place of every row except the top books row.
     */
    private var showLoading: Boolean = false
    /**
     * Zero-filled default so that score info can be built before the reader's real score arrives.
     */
    private var userScoreInfo: UserScoreInfo =
        UserScoreInfo(
            isShowScoreFlag = false,
            userScoreNum = 0,
            scoreCount = 0,
            scoreCondition = ScoreInfo(0, 0, 0)
        )
    /**
     * Combines the reader's score, the book score and the comment total; setBook, setUserScoreInfo
     * and setComments each rebuild it from the latest values they have.
     */
    private var bookDetailScoreInfo: BookDetailScoreInfo =
        BookDetailScoreInfo(scoreBean = userScoreInfo, bookScore = 0f, commentNum = 0)
    /**
     * Null leaves out the whole comment section; an empty list shows the section with a "no
     * comments" row instead of items.
     */
    private var curComments: MutableList<Comment>? = null
    /**
     * Total given by the caller, which can be larger than curComments.size when only one page of
     * comments is loaded.
     */
    private var commentNum: Int = 0
    private var bookExtension = BookExtension(false, 0L, 0, "0", 0, "0", "0")
    private var showMoreCopyRight = false

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = listener
    }

    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    /** bookDetail epoxy item clicked flag */
    internal fun onItemClicked(clickType: Int, data: Any? = null, extra: String? = null, widgetInfo: ItemSensorData? = null) {
        // Every row click goes through here with a numeric click type; data and widgetInfo depend
        // on the row, e.g. type 2 carries Pair(position, comment).
        epoxyOnItemClickListener?.onClick(clickType, data, extra, widgetInfo)
    }

    internal fun onItemFullVisibleChangeListener(id: String, visible: Boolean) {
        // The third argument is always 0 from this path.
        bookItemFullVisibleChangeListener?.invoke(id, visible, 0)
    }

    internal fun onItemVisibleChangeListener(visible: Boolean, bookItemSensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, bookItemSensorData)
    }

    private var bookCommentMoreClick: ((View, Comment, Int) -> Unit)? = null

    /**
     * Read by the comment rows at click time, so a listener set after a build still takes effect.
     */
    fun getBookCommentMoreClick(): ((View, Comment, Int) -> Unit)? = bookCommentMoreClick

    fun setBookCommentMoreClick(moreClick: ((View, Comment, Int) -> Unit)?) {
        bookCommentMoreClick = moreClick
    }

    fun hasBookData() = book != null

    fun setTopFans(rewardTopThree: RewardSummary) {
        // Stored even without a book, so it appears once setBook triggers the first build.
        this.rewardTopThree = rewardTopThree
        if (book == null) return
        requestModelBuild()
    }

    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo){
        this.mTopBooksInfo = bookDetailViewPagerInfo
    }

    fun setBook(book: Book) {
        // Unlike the other setters, this one always rebuilds: the first book is what lets
        // buildModels produce rows.
        this.book = book
        // Rebuilt here because score info captured before the book arrived used 0f as the book
        // score.
        bookDetailScoreInfo =
            BookDetailScoreInfo(
                scoreBean = userScoreInfo,
                bookScore = book.score,
                commentNum = commentNum
            )
        requestModelBuild()
    }

    fun setBookExtension(newBook: BookExtension) {
        this.bookExtension = newBook
        requestModelBuild()
    }

    fun setRecommend(recommend: Recommend) {
        this.recommend = recommend
        // The value is kept; setBook's later rebuild will show it.
        if (book == null) return

        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks
        if (book == null) return

        requestModelBuild()
    }

    fun setUserScoreInfo(scoreInfo: UserScoreInfo) {
        userScoreInfo = scoreInfo
        // If no book is set yet, the book score is 0f until setBook replaces this object with the
        // real score.
        bookDetailScoreInfo =
            BookDetailScoreInfo(
                scoreBean = scoreInfo,
                bookScore = book?.score ?: 0f,
                commentNum = commentNum
            )
        if (book == null) return
        requestModelBuild()
    }

    /**
     * totalNum feeds the score row's comment count and is not derived from comments.size.
     */
    fun setComments(comments: MutableList<Comment>?, totalNum: Int) {
        curComments = comments
        commentNum = totalNum
        bookDetailScoreInfo =
            BookDetailScoreInfo(
                scoreBean = userScoreInfo,
                bookScore = book?.score ?: 0f,
                commentNum = totalNum
            )
        if (book == null) return
        requestModelBuild()
    }

    fun removeCommentAt(index: Int) {
        // index must lie within the list; setData checks this before calling.
        if (curComments.isNullOrEmpty()) return
        curComments?.removeAt(index)
        // The removal happens even without a book; only the rebuild is skipped.
        if (book == null) return
        requestModelBuild()
    }

    fun updateExtension(ticketNum: String) {
        // Only the last field changes; every other field is copied from the current extension.
        bookExtension =
            bookExtension.copy(
                isShowHotword = bookExtension.isShowHotword,
                deadline = bookExtension.deadline,
                hotwordCount = bookExtension.hotwordCount,
                hotwordLabel = bookExtension.hotwordLabel,
                smallTaskStatus = bookExtension.smallTaskStatus,
                smallTaskLabel = bookExtension.smallTaskLabel,
                pictureUrl = ticketNum
            )
        requestModelBuild()
    }

    fun showLoading(show: Boolean) {
        showLoading = show
        requestModelBuild()
    }

    // The members below serve the book page fragment: each takes what the view model's subject
    // carries (a ComponentResource or the plain value) and hands the data to the setter above that
    // holds that kind of data; other values leave the page as it is.

    /** Rebuilds the list as it stands, e.g. after a user is blocked. */
    fun updateAdapter() = requestModelBuild()

    /** The like state of the comments changed: the list is rebuilt from them. */
    fun setLikeState() = requestModelBuild()

    /** Comments of the book: a list, or the page of a comment list with its total. */
    fun setComments(result: Any?) {
        // A ComponentResource is unwrapped first. A CommentListData keeps its own total, while for
        // a bare list of 3 comments the total becomes 3. Elements that are not Comment are
        // dropped, and any other type is ignored.
        when (val data = if (result is ComponentResource<*>) result.data else result) {
            is CommentListData -> data.data.filterIsInstance<Comment>().let { setComments(it.toMutableList(), data.total) }
            is List<*> -> data.filterIsInstance<Comment>().let { setComments(it.toMutableList(), it.size) }
        }
    }

    /**
     * A change of one comment: (position, comment) puts the comment back at its position, a liked
     * one counting its like; a (position, ...) triple of a deleted comment removes its row.
     */
    fun setData(result: Any?, book: Book?) {
        // Adopts the passed book only when none is set, so a later page cannot replace the current
        // book this way.
        if (book != null && this.book == null) setBook(book)
        when (val data = if (result is ComponentResource<*>) result.data else result) {
            is Pair<*, *> -> {
                // Any part of the pair with the wrong type ends the call without a change.
                val position = data.first as? Int ?: return
                val comment = data.second as? Comment ?: return
                val list = curComments ?: return
                // A position outside the list, e.g. 5 in a list of 3, is ignored rather than
                // inserted.
                if (position in list.indices) {
                    // Replaced in place in the list that buildModels reads, so the rebuild shows
                    // the new like count.
                    list[position] = comment
                    requestModelBuild()
                }
            }
            is Triple<*, *, *> -> (data.first as? Int)?.takeIf { it in curComments.orEmpty().indices }?.let(::removeCommentAt)
        }
    }

    /** A vote on a comment, as (position, comment): the same as a comment change. */
    fun setVote(result: Any?) = setData(result, null)

    /** The reader voted a comment up: the list is rebuilt with its new like. */
    fun voteProofreadClick() = requestModelBuild()

    /** The reward summary feeds the top-fans row. */
    fun setRewardInfo(result: Any?) {
        ((if (result is ComponentResource<*>) result.data else result) as? RewardSummary)?.let(::setTopFans)
    }

    /** Books of the same author. */
    fun setOtherBooks(result: Any?) {
        ((if (result is ComponentResource<*>) result.data else result) as? SameAuthorBooks)?.let(::setSameAuthorBooks)
    }

    /** The recommendation of the page. */
    fun setFavoriteData(result: Any?) {
        ((if (result is ComponentResource<*>) result.data else result) as? Recommend)?.let(::setRecommend)
    }

    /** The extension of the book (free, update time, votes, rewards). */
    fun setExtensionData(result: Any) {
        ((if (result is ComponentResource<*>) result.data else result) as? BookExtension)?.let(::setBookExtension)
    }

    /** What the extension subject carries: a book extension is taken. */
    fun setShareInfo(result: Any?) {
        // A null value is ignored; anything else goes through setExtensionData, which keeps only a
        // BookExtension.
        result?.let(::setExtensionData)
    }

    /** The reader's score information of the book. */
    fun setScore(result: Any?) {
        ((if (result is ComponentResource<*>) result.data else result) as? UserScoreInfo)?.let(::setUserScoreInfo)
    }

    /** A comment was deleted: the list is rebuilt from what is left. */
    fun deleteMessage() = requestModelBuild()

    // create a new model every time a build is requested
    override fun buildModels() {
        // Local copy so the rest of the build uses a non-null book, even if the field changes.
        val book = book ?: return

        mTopBooksInfo?.let {
            // Added before the loading check, so this row stays visible while loading.
            add(TopBooksModel().apply {
                id("topBooks")
                info(it)
                // Passes the clicked index as data with click type 28.
                onClick { index ->
                    onItemClicked(28, index)
                }
                // All rows use the same callback, which returns 4 for every position.
                spanSizeOverride(defaultSpanSize)
            })
        }
        if (showLoading) {
            add(LoadingModel().apply {
                id("bookDetailLoading")
                spanSizeOverride(defaultSpanSize)
            })
        } else {
            // Each row has a fixed string id, so Epoxy can match rows across rebuilds and update
            // them in place.
            add(BookInfoModel().apply {
                id("bookDetailInfo")
                book(book)
                onClick {
                    onItemClicked(11)
                }
                spanSizeOverride(defaultSpanSize)
            })
            // The flag is passed to the model instead of leaving the row out, so the row keeps its
            // place and id either way.
            val isShowTopTips = book.tipsType == 1 && book.tipsCount > 0 && book.tipsText.isNotEmpty()
            add(DetailTopTips_(isShowTopTips).apply {
                id("detailTopTips")
                onClick {
                    onItemClicked(6)
                }
                spanSizeOverride(defaultSpanSize)
            })
            add(DividerModel().apply {
                id("detailDivider")
                spanSizeOverride(defaultSpanSize)
            })
            add(BookIntroModel().apply {
                id("bookDetailIntro")
                book(book)
                onExpandChanged {
                }
                spanSizeOverride(defaultSpanSize)
            })
            add(BookActionsModel().apply {
                id("bookDetailActions")
                book(book)
                onClick {
                    onItemClicked(10)
                }
                spanSizeOverride(defaultSpanSize)
            })
            if (book.tags.isNotEmpty()) {
                // tags are comma separated, falling back to semicolons
                var totalTags = book.tags.split(",")
                if (totalTags.size == 1) {
                    totalTags = book.tags.split(";")
                }
                if (totalTags.isNotEmpty()) {
                    // A group puts the tag header and a horizontal carousel into one full-width
                    // row.
                    add(GroupModel().apply {
                        id("bookDetailTags")
                        layout(R.layout.horizontal_linear_group)
                        add(TagCarouselHeaderModel().apply {
                            id("detailTagsHeader")
                        })
                        carouselNoSnapBuilder {
                            id("detailTagsCarousel")
                            paddingDp(0)
                            totalTags.forEachIndexed { index, tag ->
                                add(DetailTagItemModel().apply {
                                    // The index is part of the id, so repeated tag texts still get
                                    // distinct ids.
                                    id("detailTagItem $tag $index")
                                    tag(tag)
                                    // Explicit this@DetailController because the receiver inside
                                    // the carousel builder is not the controller.
                                    onClick { clickedTag ->
                                        this@DetailController.onItemClicked(9, clickedTag)
                                    }
                                })
                            }
                        }
                        spanSizeOverride(this@DetailController.defaultSpanSize)
                    })
                }
            }

            // Added only after setTopFans has supplied a reward summary.
            rewardTopThree?.let {
                add(DetailTopFansItemModel().apply {
                    id("detailRewardTopThree")
                    rewardTopThree(it)
                    onClick {
                        onItemClicked(8)
                    }
                    spanSizeOverride(defaultSpanSize)
                })
            }


            // Copied to a local so the smart cast and the value stay fixed for the lambdas below.
            val tempRecommend = recommend
            // Both the title and the carousel are skipped when there are no recommended books.
            if (tempRecommend != null && tempRecommend.books.isNotEmpty()) {
                add(RecommendTitleModel().apply {
                    id("recommendTitleRec")
                    title(tempRecommend.title)
                    spanSizeOverride(defaultSpanSize)
                })
                add(GroupModel().apply {
                    id("recommendList")
                    layout(R.layout.nested_scroll_host_group)
                    carouselNoSnapBuilder {
                        id("recommendCarouselNoSnap")
                        paddingDp(0)
                        itemDecoration(SpacingItemDecoration(tempRecommend, 0))

                        tempRecommend.books.forEachIndexed { position, bookInfo ->
                            add(DetailRecommendBookItemModel().apply {
                                // Book id plus position keeps ids distinct if a book appears
                                // twice.
                                id("detailRecommendBookItem ${bookInfo.id} $position")
                                book(bookInfo)
                                recommend(tempRecommend)
                                position(position)
                                // indexInGroup and indexInPage are both the carousel position, and
                                // recommendIndex is always 0 here.
                                sensorData(
                                    ItemSensorData(
                                        bookId = "${bookInfo.id}",
                                        indexInGroup = position,
                                        indexInPage = position,
                                        recommendIndex = 0,
                                        recommendId = "${tempRecommend.id}",
                                        traceId = bookInfo.traceId
                                    )
                                )
                                // Click type 1 carries Pair(book id as String, the recommend) plus
                                // the row's sensor data.
                                onClick { clickedBook, clickedRecommend, sensorData ->
                                    this@DetailController.onItemClicked(1, Pair(clickedBook.id.toString(), clickedRecommend), null, sensorData)
                                }
                                onVisibleChange { visible, sensorData ->
                                    this@DetailController.onItemVisibleChangeListener(
                                        visible!!,
                                        sensorData!!
                                    )
                                }
                                // The id passed on is recommendIndex as a string, which is "0" for
                                // every row built here.
                                onFullVisibleChange { fullVisible, sensorData ->
                                    this@DetailController.onItemFullVisibleChangeListener(sensorData.recommendIndex.toString(), fullVisible!!)
                                }
                            })
                        }
                    }
                    spanSizeOverride(this@DetailController.defaultSpanSize)
                })
            }

            // The whole comment section depends on setComments having provided a list, even an
            // empty one.
            curComments?.let { list ->

                add(CommentsHeaderModel().apply {
                    // TAG prefixes the ids of the comment section's fixed rows.
                    id("$TAG.commentsHeader")
                    spanSizeOverride(defaultSpanSize)
                })
                // Read into a local so that inside apply the controller's value is not confused
                // with the model's setter of the same name.
                val scoreInfo = bookDetailScoreInfo
                add(BookScoreModel().apply {
                    id("$TAG.Score")
                    bookDetailScoreInfo(scoreInfo)
                    onClick {
                        onItemClicked(5)
                    }
                    spanSizeOverride(defaultSpanSize)
                })
                if (list.isNotEmpty()) {
                    // Each comment gets its own row; the id combines comment id and index, like
                    // the recommendation items.
                    list.forEachIndexed { index, comment ->
                        add(CommentItemModel().apply {
                            id("detailCommentItem ${comment.id} $index")
                            comment(comment)
                            position(index)
                            onItemClick { clickView, clickedComment, clickedPosition ->
                                if (clickView.id == R.id.comment_item_like_num) {
                                    onItemClicked(
                                        2,
                                        Pair(clickedPosition, clickedComment)
                                    )
                                } else if (clickView.id == R.id.comment_more) {
                                    // A tap on the more view goes to the separate more-click
                                    // listener, not to the item click listener.
                                    getBookCommentMoreClick()?.invoke(clickView, clickedComment!!, clickedPosition!!)
                                }
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                    }
                } else {
                    add(NoCommentsModel().apply {
                        id("$TAG.NoComments")
                        spanSizeOverride(defaultSpanSize)
                    })
                }
                // The entrance row closes the comment section whether or not there are comments.
                add(DetailCommentEntrance_().apply {
                    id("$TAG.Entrance")
                    onClick {
                        onItemClicked(3)
                    }
                    spanSizeOverride(defaultSpanSize)
                })
            }

            add(CopyrightModel().apply {
                id("bookDetailCopyright")
                book(book)
                // Reads the controller's flag, qualified because the model may have a member with
                // a similar name.
                isShowMoreCopyRight(this@DetailController.showMoreCopyRight)
                onExpand { isExpand ->
                    this@DetailController.showMoreCopyRight = isExpand!!
                    requestModelBuild()
                }
                onClick {
                    // Uses click type 6, the same as the top tips row.
                    onItemClicked(6)
                }
                spanSizeOverride(defaultSpanSize)
            })
        }
    }

    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }
    /**
     * Property initialised during construction, so it is ready before any build; it returns 4 for
     * every model and position.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }

    companion object {
        /**
         * Prefix for the ids of the comment section rows in buildModels.
         */
        const val TAG = "DetailController"
    }
}
