/*
 * Declares the Retrofit calls of the novel server; each method stands for one HTTP request. The
 * paths have no leading slash, so they resolve under the base URL of the Retrofit instance. Inputs
 * travel in one of four ways: @Query pairs in the URL, @Field pairs in a url-encoded form body, an
 * object serialized by the converter as the @Body, or @Part pieces of a multipart body. Nothing is
 * sent until the returned Single or Completable is subscribed. A Single emits the body converted
 * to the declared model, while a Completable only completes or fails.
 */
package api

import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.ProductInfoModel
import com.elritix.data.network.model.ProductsModel
import retrofit2.http.QueryMap
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.WelfareReceiveModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AdRewardModel
import retrofit2.http.Body
import retrofit2.http.Header
import bookshelf.RequestBookShelfListModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.AuthModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserProofreadModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel

/**
 * The novel server's main API: books and chapters, the user's account and library, the store and
 * its recommendations, rewards and reports. Each method is one endpoint, v1/<area>.<action>.
 */
interface ApiService {

    // search

    @GET("v1/search.hot_books")
    fun searchHotBooks(@Query("section") section: Int): Single<SearchHotBookModel>

    /**
     * Gets a plain list of strings rather than a model. For example, section=1 becomes
     * v1/search.hot_words?section=1.
     */
    @GET("v1/search.hot_words")
    fun searchHotWords(@Query("section") section: Int): Single<List<String>>

    /**
     * The converter serializes the SearchModel as the request body. The reply is one page of
     * SearchBookModel wrapped in PaginationModel.
     */
    @POST("v1/search.books")
    fun searchBooks(@Body model: SearchModel): Single<PaginationModel<SearchBookModel>>

    /**
     * Posts the same SearchModel type as searchBooks, so one filled model can be passed to both
     * calls.
     */
    @POST("v1/search.filters")
    fun searchFilters(@Body model: SearchModel): Single<SearchFilterModel>

    /**
     * Same reply shape as searchBooks, but the body is a SearchByBookNameModel.
     */
    @POST("v1/search.books_by_name")
    fun searchBooksByName(@Body model: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    // books and chapters

    @GET("v1/book.detail")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * last_time is nullable. getBookCatalog(12, 0, null) sends
     * v1/book.catalog?book_id=12&chapter_id=0, because Retrofit leaves a null query value out of
     * the URL.
     */
    @GET("v1/book.catalog")
    fun getBookCatalog(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("last_time") lastTime: Long?
    ): Single<SimpleBookCatalogModel>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * Reads a book's score; postMyScore below writes one.
     */
    @GET("v1/book.score")
    fun getBookScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    /**
     * A url-encoded form POST: the three ints go in the body, not the URL, for example
     * book_id=7&chapter_id=3&score=5.
     */
    @FormUrlEncoded
    @POST("v1/book.score_post")
    fun postMyScore(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("score") score: Int
    ): Single<MessageModel>

    /**
     * Sends only book_id and gets back the shared MessageModel rather than a book-specific type.
     */
    @FormUrlEncoded
    @POST("v1/book.vote_like")
    fun voteLike(@Field("book_id") bookId: Int): Single<MessageModel>

    @GET("v1/book.is_new")
    fun isNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    /**
     * category_id is nullable and is dropped when null, so getBookHotList(1, null) requests
     * v1/book.hot_list?app_page=1.
     */
    @GET("v1/book.hot_list")
    fun getBookHotList(@Query("app_page") appPage: Int, @Query("category_id") categoryId: Int?): Single<RecommendModel>

    @GET("v1/book.share_info")
    fun getShareInfo(@Query("book_id") bookId: Int, @Query("type") type: Int): Single<ShareInfoModel>

    @GET("v1/book.reward_top_three")
    fun rewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * book_id and prize_id are form fields in the POST body, not query values.
     */
    @FormUrlEncoded
    @POST("v1/book.reward")
    fun rewardGift(@Field("book_id") bookId: Int, @Field("prize_id") prizeId: Int): Single<MessageModel>

    /**
     * Returns a bare list. The four ints go out in parameter order, for example
     * book_id=9&page=1&limit=20&user_id=0.
     */
    @GET("v1/book.reward_list")
    fun bookRewardList(
        @Query("book_id") bookId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("user_id") userId: Int
    ): Single<List<BookRewardModel>>

    /**
     * Unlike bookRewardList, this sends only book_id and limit, with no page.
     */
    @GET("v1/book.reward_ranking")
    fun bookRewardRanking(@Query("book_id") bookId: Int, @Query("limit") limit: Int): Single<FanRanksListModel>

    /**
     * Posts the same ChapterBatchModel type that batchSubscribeChapters takes, so one built model
     * can be sent to both.
     */
    @POST("v1/chapter.batch_subscribe_info")
    fun getBatchSubscribeInfo(@Body model: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    @POST("v1/chapter.batch_subscribe")
    fun batchSubscribeChapters(@Body model: ChapterBatchModel): Single<MessageModel>

    /**
     * chapter_id is nullable and is left out of the URL when null.
     */
    @GET("v1/chapter.download_list")
    fun getListChapterDownload(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int?): Single<ChapterDownloadListModel>

    /**
     * Like getParagraphComments, this returns a string-to-int map rather than a model type.
     */
    @GET("v1/chapter.proofread_info")
    fun getChapterProofreadInfo(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @GET("v1/chapter.paragraph_comments")
    fun getParagraphComments(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @GET("v1/chapter.user_proofread")
    fun getUserProofreadChapters(@Query("book_id") bookId: Int): Single<UserProofreadModel>

    /**
     * with_auto is a Kotlin Boolean and is written into the URL as true or false.
     */
    @GET("v1/chapter.subscription")
    fun getSubscription(@Query("book_id") bookId: Int, @Query("with_auto") withAuto: Boolean): Single<BookSubscriptionModel>

    @FormUrlEncoded
    @POST("v1/chapter.submit_count")
    fun submitCount(@Field("count") count: Int): Single<MessageModel>

    @GET("v1/book.read_log")
    fun readLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    // library and history

    @POST("v1/history.cloud_save")
    fun historyCloudSave(@Body books: HistoryCloudSave): Single<MessageModel>

    /**
     * Takes a HistoryCloudDelete body, the counterpart of the HistoryCloudSave body that
     * historyCloudSave posts.
     */
    @POST("v1/history.cloud_delete")
    fun historyCloudDelete(@Body books: HistoryCloudDelete): Single<MessageModel>

    /**
     * sort and order are free strings passed as given, and ab_id is an int. The reply is a page of
     * ReadLogItemModel.
     */
    @GET("v1/history.cloud_list")
    fun pullCloudHistory(@Query("sort") sort: String, @Query("ab_id") abId: Int, @Query("order") order: String): Single<PaginationModel<ReadLogItemModel>>

    @GET("v1/shelf.grade_book")
    fun getShelfGradeBook(@Query("section") section: Int): Single<ShelfGradeBookModel>

    @FormUrlEncoded
    @POST("v1/shelf.unlike_recommend")
    fun markUnlikeRecommendBook(@Field("book_id") bookId: Int, @Field("section") section: Int): Single<MessageModel>

    /**
     * section_id is a String here, although other calls send section as an Int. The value goes
     * into the URL as given.
     */
    @GET("v1/shelf.cloud_all")
    fun pullCloudBookShelfAll(@Query("page_size") pageSize: Int, @Query("section_id") sectionId: String): Single<List<CloudShelfModel>>

    /**
     * Uses three carriers in one call: the shelf list as the serialized body, is_migration as a
     * URL query value, and token as a header set for this request only.
     */
    @POST("v1/shelf.cloud_save")
    fun pushCloudBookShelfAll(@Body list: RequestBookShelfListModel, @Query("is_migration") isMigration: Int, @Header("token") token: String): Single<MessageModel>

    // store and recommendations

    @GET("v1/store.recommend")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") section: Int?,
        @Query("next_page") nextPage: Int?
    ): Single<RecommendModel>

    @GET("v1/store.genre")
    fun getNewGenre(@Query("section") section: Int): Single<NewGenreListModel>

    /**
     * id is a String while section and page are ints; all three are query values.
     */
    @GET("v1/store.more")
    fun getBookStoreMore(@Query("id") id: String, @Query("section") section: Int, @Query("page") page: Int): Single<StoreRecommendModel>

    @GET("v1/store.end_page_books")
    fun getEndPageBooks(
        @Query("position") position: String,
        @Query("book_id") bookId: Int,
        @Query("strategy_group") strategyGroup: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<EndPageBookModel>

    /**
     * Returns a list of StoreRecommendModel, whereas getBookStoreMore returns a single one.
     */
    @GET("v1/store.new_type_recommend")
    fun getNewTypeStoreRecommend(@Query("type") type: Int, @Query("mode") mode: Int): Single<List<StoreRecommendModel>>

    @GET("v1/store.sub_recommend")
    fun getSubRecommend(@Query("id") id: Int, @Query("type") type: Int): Single<SubRecommendModel>

    /**
     * Same reply type as getSubRecommend, but keyed by a String channel_id.
     */
    @GET("v1/store.channel_recommend")
    fun getChannelRecommend(@Query("channel_id") channelId: String, @Query("type") type: Int): Single<SubRecommendModel>

    /**
     * Takes the same four inputs as getStoreMoreRecommend except for the id's name (id here,
     * recommend_id there). Both return a list of BookModel.
     */
    @GET("v1/store.channel_more")
    fun getChannelMoreRecommend(
        @Query("type") type: Int,
        @Query("id") id: Int,
        @Query("page_count") pageCount: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("v1/store.more_recommend")
    fun getStoreMoreRecommend(
        @Query("type") type: Int,
        @Query("recommend_id") recommendId: Int,
        @Query("page_count") pageCount: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("v1/store.exclusive_recommend")
    fun getExclusiveRecommend(@Query("channel") channel: String, @Query("section_id") sectionId: Int): Single<SubRecommendModel>

    /**
     * status, limit and page are required ints and are sent on every call.
     */
    @GET("v1/store.discount_list")
    fun getDiscountList(@Query("status") status: Int, @Query("limit") limit: Int, @Query("page") page: Int): Single<StoreRecommendModel>

    @GET("v1/store.discover_channels")
    fun getDiscoverChannelList(@Query("channel_id") channelId: String): Single<DiscoverChannelListModel>

    @GET("v1/ranking.tabs")
    fun listRankingTab(@Query("tab_id") tabId: Int): Single<RankingTabListModel>

    /**
     * ranking_type may be null and is then omitted. rank_id, section, type and tab_type are
     * non-null, so they are sent every time.
     */
    @GET("v1/ranking.books")
    fun listRankingBook(
        @Query("ranking_type") rankingType: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("type") type: Int,
        @Query("tab_type") tabType: Int
    ): Single<RankingBookListModel>

    // account

    @GET("v1/account.purchase_detail")
    fun listPurchaseDetail(@Query("last") last: Int, @Query("limit") limit: Int): Single<List<PurchaseDetailModel>>

    /**
     * listCostBooks(0, 20) sends v1/account.cost_books?last=0&limit=20. listPurchaseDetail and
     * listPremiumLog take the same last and limit pair.
     */
    @GET("v1/account.cost_books")
    fun listCostBooks(@Query("last") last: Int, @Query("limit") limit: Int): Single<List<CostBookModel>>

    @GET("v1/account.premium_log")
    fun listPremiumLog(@Query("last") last: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    /**
     * Adds book_id between last and limit, which is the order the query string is written in.
     */
    @GET("v1/account.cost_book_detail")
    fun listCostBookDetail(
        @Query("last") last: Int,
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    /**
     * Takes batch_id where the other account lists take limit; no limit is sent.
     */
    @GET("v1/account.batch_subscribe_detail")
    fun listBatchSubscribeDetail(
        @Query("last") last: Int,
        @Query("book_id") bookId: Int,
        @Query("batch_id") batchId: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * emailLogin and uuidLogin each post a serialized model and return the same AuthModel type.
     */
    @POST("v1/auth.email_login")
    fun emailLogin(@Body model: AuthEmailModel): Single<AuthModel>

    @POST("v1/auth.uuid_login")
    fun uuidLogin(@Body model: AuthUuidModel): Single<AuthModel>

    /**
     * Each map entry becomes one form field, so the caller decides the field names.
     */
    @FormUrlEncoded
    @POST("v1/auth.sns_login")
    fun snsLogin(@FieldMap params: Map<String, String>): Single<AuthModel>

    /**
     * All four values are Strings sent as form fields; type is a String here, not an int as in
     * many other calls.
     */
    @FormUrlEncoded
    @POST("v1/auth.change_pass")
    fun changePass(
        @Field("email") email: String,
        @Field("pass") pass: String,
        @Field("email_code") emailCode: String,
        @Field("type") type: String
    ): Single<AuthModel>

    /**
     * sendEmailCode, setEmailCode and checkEmailCode all carry email and type; set and check add
     * email_code.
     */
    @FormUrlEncoded
    @POST("v1/auth.send_email_code")
    fun sendEmailCode(@Field("email") email: String, @Field("type") type: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/auth.set_email_code")
    fun setEmailCode(
        @Field("email") email: String,
        @Field("email_code") emailCode: String,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * Sends the same three field names as setEmailCode, with the parameters in a different order.
     */
    @FormUrlEncoded
    @POST("v1/auth.check_email_code")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("type") type: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Sends no type field, only email and email_code.
     */
    @FormUrlEncoded
    @POST("v1/auth.check_change_email_code")
    fun checkChangeEmailCode(@Field("email") email: String, @Field("email_code") emailCode: String): Single<MessageModel>

    @POST("v1/auth.sync_login_data")
    fun syncUserLoginData(): Single<MessageModel>

    /**
     * The same empty-body POST shape as syncUserLoginData.
     */
    @POST("v1/auth.sync_fm_book_data")
    fun syncFMBookData(): Single<MessageModel>

    /**
     * Like snsLogin, the caller's map supplies every form field; unbindSnsAccount below needs only
     * sns_platform.
     */
    @FormUrlEncoded
    @POST("v1/auth.bind_sns")
    fun bindSnsAccount(@FieldMap params: Map<String, String>): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/auth.unbind_sns")
    fun unbindSnsAccount(@Field("sns_platform") platform: String): Single<MessageModel>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    /**
     * Another POST without inputs, sent with an empty body.
     */
    @POST("v1/user.bind_account")
    fun bindAccount(): Single<BindAccountModel>

    @FormUrlEncoded
    @POST("v1/user.nickname")
    fun updateNickname(@Field("nick") nick: String): Single<MessageModel>

    /**
     * The part is a prebuilt MultipartBody.Part, so its own name and filename headers are used and
     * the annotation carries no name.
     */
    @Multipart
    @POST("v1/user.avatar")
    fun uploadAvatar(@Part body: MultipartBody.Part): Single<UploadAvatarModel>

    @FormUrlEncoded
    @POST("v1/user.lang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.adid")
    fun reportADID(@Field("adid") adid: String): Single<MessageModel>

    /**
     * All four ids are non-null Strings. Retrofit skips only null fields, so each field is sent
     * even when its string is empty.
     */
    @FormUrlEncoded
    @POST("v1/user.bind_app_id")
    fun bindAppId(
        @Field("ga_id") gaId: String,
        @Field("af_id") afId: String,
        @Field("distinct_id") distinctId: String,
        @Field("firebase_id") firebaseId: String
    ): Single<MessageModel>

    @GET("v1/user.badge")
    fun getUserBadge(): Single<UserBadgeModel>

    @GET("v1/user.ticket_balance")
    fun getUserTicketBalance(): Single<MonTicketModel>

    @GET("v1/user.vip_owner")
    fun getUserVipOwner(): Single<UserVipOwnerModel>

    @GET("v1/user.vip_daily_rewards")
    fun getVipDailyRewards(): Single<VipDailyRewardsModel>

    @GET("v1/user.daily_rewards")
    fun getUserDailyRewards(): Single<DailyRewardsModel>

    @GET("v1/user.shield_list")
    fun getUserShieldList(): Single<ShieldListModel>

    /**
     * block_user_id is a String, unlike the int author_id that followAuthor takes.
     */
    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(@Field("block_user_id") blockUserId: String): Single<MessageModel>

    /**
     * follow is an int sent as a form field beside author_id.
     */
    @FormUrlEncoded
    @POST("v1/user.follow_author")
    fun followAuthor(@Field("author_id") authorId: Int, @Field("follow") follow: Int): Single<MessageModel>

    /**
     * Returns a bare list rather than a wrapper model, as getGiftPackList does.
     */
    @GET("v1/user.center_motion_menu")
    fun getUserCenterMotionMenu(): Single<List<MotionMenuModel>>

    @GET("v1/user.gift_packs")
    fun getGiftPackList(): Single<List<GiftPackItemModel>>

    /**
     * A GET that returns MessageModel; coupon_id and user_id travel as query values.
     */
    @GET("v1/user.dedicated_coupon_prize")
    fun getDedicatedCouponPrize(@Query("coupon_id") couponId: Int, @Query("user_id") userId: Int): Single<MessageModel>

    // messages and feedback

    @POST("v1/message.batch_delete")
    fun batchDeleteMessage(@Body model: BatchMessageModel): Single<MessageModel>

    /**
     * newMessageList(0, 20, 1, 0) requests v1/message.list?offset=0&limit=20&type=1&status=0.
     */
    @GET("v1/message.list")
    fun newMessageList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int,
        @Query("status") status: Int
    ): Single<MessageDataModel>

    @GET("v1/feedback.list")
    fun getUserFeedList(@Query("page") page: Int, @Query("limit") limit: Int): Single<List<UserFeedModel>>

    /**
     * The Kotlin parameter is named page, but its value goes out as feedback_id.
     */
    @GET("v1/feedback.detail")
    fun getFeedDetailList(@Query("feedback_id") page: Int): Single<List<FeedDetailModel>>

    /**
     * Each RequestBody becomes a named part, and each element of files is added as its own part.
     * An empty list sends only the four text parts.
     */
    @Multipart
    @POST("v1/feedback.post")
    fun postFeed(
        @Part("content") content: RequestBody,
        @Part("feedback_id") feedId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("system") system: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Single<MessageModel>

    /**
     * type is a String form field next to the two int ids.
     */
    @FormUrlEncoded
    @POST("v1/report.book")
    fun reportBook(@Field("book_id") bookId: Int, @Field("chapter_id") chapterId: Int, @Field("type") type: String): Single<MessageModel>

    /**
     * content is an int here, not text, and the reply is ComplaintChapterModel rather than
     * MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/report.chapter")
    fun reportChapter(
        @Field("book_id") bookId: Int,
        @Field("chapter_sequence") chapterSequence: Int,
        @Field("content") content: Int
    ): Single<ComplaintChapterModel>

    @FormUrlEncoded
    @POST("v1/report.chapter_issues")
    fun reportChapterIssues(@FieldMap params: Map<String, String?>): Single<MessageModel>

    /**
     * Shares ComplaintChapterModel as its reply type with reportChapter.
     */
    @FormUrlEncoded
    @POST("v1/report.comment")
    fun reportComment(@Field("book_id") bookId: Int, @Field("comment_id") commentId: Int): Single<ComplaintChapterModel>

    @Multipart
    @POST("v1/report.web_error")
    fun reportWebError(
        @Part("content") content: RequestBody,
        @Part("url") url: String?,
        @Part photo: MultipartBody.Part?
    ): Single<MessageModel>

    // benefits and activities

    @POST("v1/benefits.receive")
    fun requestBenefits(@Body model: WelfareReceiveModel): Single<MessageModel>

    /**
     * Posts the same WelfareReceiveModel body type as requestBenefits, but to the reuse path.
     */
    @POST("v1/benefits.reuse_receive")
    fun requestReuseBenefits(@Body model: WelfareReceiveModel): Single<MessageModel>

    /**
     * A check-in form POST whose reply is DialogRecommendModel, not MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/benefits.check_in")
    fun checkIn(@Field("section") section: Int, @Field("type") type: Int): Single<DialogRecommendModel>

    @GET("v1/benefits.sign_list")
    fun listSign(): Single<WelfareSignModel>

    @GET("v1/benefits.reuse_list")
    fun listBenefitsNewReuse(): Single<BenefitsModel>

    /**
     * finishBenefits and finishReuseBenefits each send a single id field, each to its own path.
     */
    @FormUrlEncoded
    @POST("v1/benefits.finish")
    fun finishBenefits(@Field("id") id: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/benefits.reuse_finish")
    fun finishReuseBenefits(@Field("id") id: Int): Single<MessageModel>

    /**
     * pop_position is an Int here. actOperation at the end of this interface sends the same query
     * name as a String to v1/act.operation_list.
     */
    @GET("v1/act.operation")
    fun requestActOperation(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    /**
     * next_id is a non-null String, so it is sent even when empty.
     */
    @GET("v1/act.operation_all")
    fun requestActOperationAll(@Query("next_id") nextId: String, @Query("limit") limit: Int): Single<ActAllListModel>

    @GET("v1/act.popup")
    fun popupActs(): Single<PaginationModel<ActOperationModel>>

    /**
     * v1/ads.config, in the singular, is a different path from the v1/ads.configs that
     * getAdsConfigs calls.
     */
    @GET("v1/ads.config")
    fun adsConfig(): Single<AdsConfigModel>

    @GET("v1/ads.configs")
    fun getAdsConfigs(): Single<AdsConfigsModel>

    @GET("v1/ads.user_configs")
    fun getUserAdsConfigs(@Query("type") type: Int): Single<AdsConfigsModel>

    /**
     * slot and ad_code are ints sent as form fields in a POST body, not as query values.
     */
    @FormUrlEncoded
    @POST("v1/ads.reward")
    fun getRewardByAd(@Field("slot") slot: Int, @Field("ad_code") adCode: Int): Single<AdRewardModel>

    @GET("v1/payment.channels")
    fun getPaymentChannels(): Single<PaymentChannelsModel>

    /**
     * Both query values are required Strings.
     */
    @GET("v1/payment.products")
    fun getProductList(@Query("channel_code") channel: String, @Query("source") source: String): Single<ProductsModel>

    /**
     * Each map entry becomes one query pair, so the caller decides the names. The pairs follow the
     * map's iteration order.
     */
    @GET("v1/payment.product_info")
    fun getProductInfo(@QueryMap params: Map<String, String>): Single<ProductInfoModel>

    /** Absent values (source, promotion and pay channel ids) are left out of the form. */
    @FormUrlEncoded
    @POST("v1/payment.create_order")
    fun createOrder(
        @Field("product_id") skuId: String,
        @Field("channel_code") channel: String,
        @Field("payment") payment: Int,
        @Field("source") source: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("promotion_channel_id") promotionChannelId: Int?,
        @Field("pay_channel_id") payChannelId: Int?
    ): Single<PaymentOrderModel>

    // system

    @GET("v1/system.check_update")
    fun checkUpdateNew(): Single<AppVersionNewModel>

    /**
     * Replies with a single ActOperationModel rather than a list.
     */
    @GET("v1/system.warn")
    fun requestSystemWarn(): Single<ActOperationModel>

    // events

    @FormUrlEncoded
    @POST("v1/event.report")
    fun postEvent(@FieldMap data: Map<String, String>): Completable

    /**
     * Like postEvent, this returns a Completable: only success or failure reaches the caller, and
     * any response body is dropped.
     */
    @FormUrlEncoded
    @POST("v1/event.ad_convert")
    fun reportAdConvert(@FieldMap params: Map<String, String>): Completable

    @FormUrlEncoded
    @POST("v1/event.push_token")
    fun registerPushToken(@Field("push_id") pushId: String): Single<MessageModel>

    // calls made through NetworkClient

    @GET("v1/chapter.content")
    fun getChapterContent(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("buy_auto") buyAuto: Int,
        @Query("type") type: String,
        @Query("hide_prev") hidePrev: Int
    ): Single<com.elritix.data.network.model.ChapterDetailNewModel>

    /**
     * book_ids is one String, so several ids must already be combined into that value;
     * getBatchBooks takes the same shape.
     */
    @GET("v1/book.sync")
    fun syncBookIds(@Query("book_ids") bookIds: String): Single<List<BookModel>>

    @GET("v1/book.batch")
    fun getBatchBooks(@Query("book_ids") bookIds: String): Single<List<BookModel>>

    @GET("v1/user.dedicated_coupon")
    fun getDedicatedCouponInfo(@Query("user_id") userId: Int): Single<DedicatedDataModel>

    @GET("v1/book.last_page_info")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Single<LastPageBookInfoModel>

    /** The user's reading time (seconds) of one day (yyyy-MM-dd), reported once per day's pending time. */
    @FormUrlEncoded
    @POST("v1/report.reading_time")
    fun uploadReadingReport(
        @Field("user_id") userId: Int,
        @Field("date") date: String,
        @Field("reading_time") readingTime: Int,
        @Field("is_first") isFirst: Int
    ): Single<MessageModel>

    /**
     * Reading time for one book, where uploadReadingReport covers a user and a day; the reply is
     * ReadingReportModel.
     */
    @FormUrlEncoded
    @POST("v1/book.reading_time")
    fun reportReadingTime(
        @Field("reading_time") readingTime: Int,
        @Field("book_id") bookId: Int,
        @Field("is_first") isFirst: Int
    ): Single<ReadingReportModel>

    @GET("v1/store.channels")
    fun getChannelList(): Single<List<ChannelModel>>

    /**
     * channel_id is a String and section an int, both query values.
     */
    @GET("v1/store.exclusive_list")
    fun getExclusiveRecommendList(@Query("channel_id") channelId: String, @Query("section") section: Int): Single<List<StoreRecommendModel>>

    /**
     * Seven required form fields; section is the only int among them.
     */
    @FormUrlEncoded
    @POST("v1/payment.google_verify")
    fun verifyGooglePurchase(
        @Field("package_name") packageName: String,
        @Field("sku") sku: String,
        @Field("purchase_token") purchaseToken: String,
        @Field("section") section: Int,
        @Field("order_id") orderId: String,
        @Field("developer_payload") developerPayload: String,
        @Field("signature") signature: String
    ): Single<PurchaseProductModel>

    /**
     * src is an int and price a String, so the price is sent in whatever text form the caller
     * gives.
     */
    @FormUrlEncoded
    @POST("v1/payment.google_transaction")
    fun purchaseTransactionGP(
        @Field("package_id") packageId: String,
        @Field("product_id") productId: String,
        @Field("purchase_token") purchaseToken: String,
        @Field("trans_id") transId: String,
        @Field("src") src: Int,
        @Field("price") price: String
    ): Single<PurchaseProductModel>

    @GET("v1/user.balance")
    fun fetchBalance(): Single<BalanceModel>

    /**
     * pop_position is a String here, unlike the Int that requestActOperation sends.
     */
    @GET("v1/act.operation_list")
    fun actOperation(@Query("pop_position") popPosition: String): Single<ActOperationListModel>
}
